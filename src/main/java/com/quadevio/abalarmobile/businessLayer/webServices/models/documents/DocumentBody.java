package com.quadevio.abalarmobile.businessLayer.webServices.models.documents;

/**
 * Flat, unencrypted body of the document services. listar-certificacions-alumno sends
 * {language, codAlumno}; getRegisterCertificate sends {language, codMatricula,
 * codTipoCertificacion}. Unset fields are left out.
 */
public class DocumentBody {

    private String language;
    private Long codAlumno;
    private Long codMatricula;
    private String codTipoCertificacion;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public void setCodTipoCertificacion(String codTipoCertificacion) {
        this.codTipoCertificacion = codTipoCertificacion;
    }
}
