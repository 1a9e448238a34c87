/*
 * Plain holder of five values: two Long codes, a Long named data, and the Strings inicioSesion and
 * finSesion, each read and written only through its accessor.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class Faltas {

    private Long codProfesor;
    private Long codMateria;
    /**
     * data is a Long, not a date type, so any conversion of it happens outside this class.
     */
    private Long data;
    /**
     * inicioSesion and finSesion hold any text; nothing here checks their format or compares the
     * two.
     */
    private String inicioSesion;
    private String finSesion;

    public Long getCodProfesor() {
        return codProfesor;
    }

    public void setCodProfesor(Long codProfesor) {
        this.codProfesor = codProfesor;
    }

    public Long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(Long codMateria) {
        this.codMateria = codMateria;
    }

    public Long getData() {
        return data;
    }

    public void setData(Long data) {
        this.data = data;
    }

    public String getInicioSesion() {
        return inicioSesion;
    }

    public void setInicioSesion(String inicioSesion) {
        this.inicioSesion = inicioSesion;
    }

    public String getFinSesion() {
        return finSesion;
    }

    public void setFinSesion(String finSesion) {
        this.finSesion = finSesion;
    }
}
