/*
 * Short enrollment summary returned as detalleMatricula in RecordDetailsResponse: one Long
 * codMatricula and three Strings, each with a plain getter and setter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

public class EnrollmentDetails {

    /**
     * Boxed, so it is null when absent rather than zero.
     */
    private Long codMatricula;
    private String centro;
    private String anoAcademico;
    private String curso;

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public String getCentro() {
        return centro;
    }

    public void setCentro(String centro) {
        this.centro = centro;
    }

    public String getAnoAcademico() {
        return anoAcademico;
    }

    public void setAnoAcademico(String anoAcademico) {
        this.anoAcademico = anoAcademico;
    }

    public String getCurso() {
        return curso;
    }

    public void setCurso(String curso) {
        this.curso = curso;
    }
}
