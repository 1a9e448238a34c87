/*
 * Holds one enrollment record with three Long identifiers and six String fields, each behind a
 * plain getter and setter; it carries more than EnrollmentDetails, which shares codMatricula and
 * anoAcademico with it.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

public class EnrollmentData {

    /**
     * The identifiers are boxed Long, so a missing value reads as null, and unboxing it into a
     * long throws NullPointerException.
     */
    private Long codAlumno;
    /**
     * Same name and type as codMatricula in ScheduleBodyContent, so it can be passed there
     * directly.
     */
    private Long codMatricula;
    private Long codConvocatoria;
    /**
     * Kept as a raw String, so any parsing or formatting of it is left to callers.
     */
    private String dataAltaMatricula;
    private String nomeCentro;
    /**
     * Kept as a String, not a number, so it can be shown as received; comparing it with other
     * values means comparing text.
     */
    private String anoAcademico;
    private String descCurso;
    private String descEnsinanza;
    private String cursoactual;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodConvocatoria() {
        return codConvocatoria;
    }

    public void setCodConvocatoria(Long codConvocatoria) {
        this.codConvocatoria = codConvocatoria;
    }

    public String getDataAltaMatricula() {
        return dataAltaMatricula;
    }

    public void setDataAltaMatricula(String dataAltaMatricula) {
        this.dataAltaMatricula = dataAltaMatricula;
    }

    public String getNomeCentro() {
        return nomeCentro;
    }

    public void setNomeCentro(String nomeCentro) {
        this.nomeCentro = nomeCentro;
    }

    public String getAnoAcademico() {
        return anoAcademico;
    }

    public void setAnoAcademico(String anoAcademico) {
        this.anoAcademico = anoAcademico;
    }

    public String getDescCurso() {
        return descCurso;
    }

    public void setDescCurso(String descCurso) {
        this.descCurso = descCurso;
    }

    public String getDescEnsinanza() {
        return descEnsinanza;
    }

    public void setDescEnsinanza(String descEnsinanza) {
        this.descEnsinanza = descEnsinanza;
    }

    public String getCursoactual() {
        return cursoactual;
    }

    public void setCursoactual(String cursoactual) {
        this.cursoactual = cursoactual;
    }
}
