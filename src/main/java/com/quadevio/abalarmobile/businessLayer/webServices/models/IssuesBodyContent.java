/*
 * Parameters for an issues query: two Integer fields and one Long code, all boxed.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class IssuesBodyContent {

    /**
     * These two fields keep their underscores in the JSON because Gson uses field names verbatim
     * when no annotation is present.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;
    private Long codAlumno;

    /**
     * Plain accessors: null passes through unchanged, and unboxing a null getter result throws
     * NullPointerException.
     */
    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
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
