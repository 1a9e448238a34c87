/*
 * Parameters for a misbehaviour query: two Long codes and two Integer fields, all boxed so that
 * unset ones stay null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class MisBehavioursBodyContent {

    /**
     * All four fields are written under their Java names. Their declaration order differs from the
     * accessor order, which does not affect the keys.
     */
    private Long codConvocatoria;
    private Long codAlumno;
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

    /**
     * Unboxing a null return into int throws NullPointerException, so check for null first.
     */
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
