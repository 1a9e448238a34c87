/*
 * Holds a code and a description. The code has a getter and a setter, while descMateria is exposed
 * only through a getter, so the methods here cannot change it.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Materias.
 */
@SuppressWarnings({"unused", "NullableProblems"})
public class ServiceMaterias {

    private Long codMateria;
    private String descMateria;

    public Long getCodMateria() { return codMateria; }

    public void setCodMateria(Long codMateria) { this.codMateria = codMateria; }

    public String getDescMateria() { return descMateria; }

}
