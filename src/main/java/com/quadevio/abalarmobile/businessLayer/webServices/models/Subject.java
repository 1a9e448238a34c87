/*
 * Holds one subject entry: a Long codigo and five strings, materiaNome, materiaDesc,
 * ordenPresentacion, profesor and solicitude.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class Subject {

    private Long codigo;
    private String materiaNome;
    private String materiaDesc;
    /**
     * Stored as a String, so sorting by it compares characters: "10" sorts before "9". Parse it to
     * a number first if numeric order is wanted.
     */
    private String ordenPresentacion;
    /**
     * A single string, unlike the list of professor strings that ScheduleSubject carries.
     */
    private String profesor;
    private String solicitude;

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
