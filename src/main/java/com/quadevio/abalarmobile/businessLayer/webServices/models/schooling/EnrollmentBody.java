/*
 * Request body with setters only, and any field left unset stays null. codAlumno is a String, so a
 * numeric student id must be turned into text before it is set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

/**
 * Flat body of listar-matriculas-expediente: {"language":"gl","codAlumno":"<id as text>"}.
 */
public class EnrollmentBody {

    private String language;
    private String codAlumno;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodAlumno(String codAlumno) {
        this.codAlumno = codAlumno;
    }
}
