/*
 * Parameters for an events query: two Integer fields and two Long codes, all boxed so that unset
 * values stay null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class EventsBodyContent {

    /**
     * The keys come from the field names as written, underscores included, because no annotation
     * overrides them.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;
    private Long codGrupo;
    private Long codCentro;

    /**
     * The accessors only copy references; nothing validates a value or supplies a default.
     */
    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    /**
     * Returns null if the value was never set, so unboxing it to int must be guarded.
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
