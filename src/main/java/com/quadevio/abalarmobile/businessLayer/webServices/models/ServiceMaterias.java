/*
 * Pairs a subject code with a description.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceMaterias {

    private Long codMateria;
    private String descMateria;

    public Long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(Long codMateria) {
        this.codMateria = codMateria;
    }

    /**
     * descMateria has no setter, so outside reflective code such as Gson's field access it can
     * never be given a value.
     */
    public String getDescMateria() {
        return descMateria;
    }
}
