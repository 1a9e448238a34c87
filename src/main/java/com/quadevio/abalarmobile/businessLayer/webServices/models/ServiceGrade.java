/*
 * Holds one grade line: course and subject names, a header string, a description, a pendente flag,
 * and the numeric codMateria, tipo and valoracion. Unlike most sibling models, those three numbers
 * are primitives, so a missing key leaves them at 0 rather than null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceGrade {

    private Boolean pendente;
    private String nomeCurso;
    private long codMateria;
    private long tipo;
    private String encabezado;
    private String descMateria;
    private double valoracion;
    private String descCalificacion;

    /**
     * Two setValoracion overloads exist: a double argument binds to this one, and a Double object
     * binds to the other.
     */
    public void setValoracion(double valoracion) {
        this.valoracion = valoracion;
    }

    public String getNomeCurso() {
        return nomeCurso;
    }

    public void setNomeCurso(String nomeCurso) {
        this.nomeCurso = nomeCurso;
    }

    public Boolean getPendente() {
        return pendente;
    }

    public void setPendente(Boolean pendente) {
        this.pendente = pendente;
    }

    public long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(long codMateria) {
        this.codMateria = codMateria;
    }

    public long getTipo() {
        return tipo;
    }

    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    public String getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(String encabezado) {
        this.encabezado = encabezado;
    }

    public String getDescMateria() {
        return descMateria;
    }

    public void setDescMateria(String descMateria) {
        this.descMateria = descMateria;
    }

    /**
     * Boxes the primitive, so the result is never null; an absent value reads as 0.0.
     */
    public Double getValoracion() {
        return valoracion;
    }

    /**
     * Unboxes on assignment, so passing null throws NullPointerException.
     */
    public void setValoracion(Double valoracion) {
        this.valoracion = valoracion;
    }

    public String getDescCalificacion() {
        return descCalificacion;
    }

    public void setDescCalificacion(String descCalificacion) {
        this.descCalificacion = descCalificacion;
    }
}
