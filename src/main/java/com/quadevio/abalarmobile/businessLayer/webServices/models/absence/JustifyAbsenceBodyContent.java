package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

import java.util.List;

/**
 * The "justify-absence" object of JustifyAbsenceBody. Keys are the field names: codAlumno,
 * codMatricula, justification, imagen (base64 text, left out when no image is attached) and
 * faltas.
 */
public class JustifyAbsenceBodyContent {

    private Long codAlumno;
    private Long codMatricula;
    private String justification;
    private String imagen;
    private List<Faltas> faltas;

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public void setJustification(String justification) {
        this.justification = justification;
    }

    public void setImagen(String imagen) {
        this.imagen = imagen;
    }

    public void setFaltas(List<Faltas> faltas) {
        this.faltas = faltas;
    }
}
