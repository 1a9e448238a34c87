/*
 * Content nested under list-misbehaviors in MisBehavioursBody, with two Long identifiers and two
 * Integer values, dt_indice_primeiro and dt_tamano_paxina.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.behavior;

public class MisBehavioursBodyContent {
    /**
     * All four fields are boxed, so any field left unset stays null, and under Gson's default
     * settings a null field is left out of the JSON entirely.
     */
    private Long codAlumno;
    private Long codConvocatoria;
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodConvocatoria() {
        return codConvocatoria;
    }

    public void setCodConvocatoria(Long codConvocatoria) {
        this.codConvocatoria = codConvocatoria;
    }

    public Integer getDt_indice_primeiro() {
        return dt_indice_primeiro;
    }

    public void setDt_indice_primeiro(Integer dt_indice_primeiro) {
        this.dt_indice_primeiro = dt_indice_primeiro;
    }

    public Integer getDt_tamano_paxina() {
        return dt_tamano_paxina;
    }

    public void setDt_tamano_paxina(Integer dt_tamano_paxina) {
        this.dt_tamano_paxina = dt_tamano_paxina;
    }
}
