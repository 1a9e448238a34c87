/*
 * Holds one subject's data in six private fields, each read and replaced through a matching getter
 * and setter with no checks or logic between them.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.subjects;

/**
 * Subject: It can easily get the information of a Subject
 */

public class Subject {

    /**
     * Boxed Long, so the code is null until set, where a primitive long would read 0.
     */
    private Long codigo;
    private String materiaNome;
    private String materiaDesc;
    /**
     * ordenPresentacion is a String, so comparing two values orders them as text, and "10" sorts
     * before "9".
     */
    private String ordenPresentacion;
    private String profesor;
    private String solicitude;

    /**
     * Empty no-argument constructor: every field starts null and gets a value only through its
     * setter.
     */
    public Subject() {

    }

    public Long getCodigo() {
        return codigo;
    }

    public void setCodigo(Long codigo) {
        this.codigo = codigo;
    }

    public String getMateriaNome() {
        return materiaNome;
    }

    public void setMateriaNome(String materiaNome) {
        this.materiaNome = materiaNome;
    }

    public String getMateriaDesc() {
        return materiaDesc;
    }

    public void setMateriaDesc(String materiaDesc) {
        this.materiaDesc = materiaDesc;
    }

    public String getOrdenPresentacion() {
        return ordenPresentacion;
    }

    public void setOrdenPresentacion(String ordenPresentacion) {
        this.ordenPresentacion = ordenPresentacion;
    }

    public String getProfesor() {
        return profesor;
    }

    public void setProfesor(String profesor) {
        this.profesor = profesor;
    }

    public String getSolicitude() {
        return solicitude;
    }

    public void setSolicitude(String solicitude) {
        this.solicitude = solicitude;
    }
}
