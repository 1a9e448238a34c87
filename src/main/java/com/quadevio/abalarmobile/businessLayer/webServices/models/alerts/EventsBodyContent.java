/*
 * Carries the values of the "list-events" object that EventsBody wraps; each field is a boxed
 * type, so one that is never set stays null instead of becoming 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

/**
 * Class used to build the "list-events" content of the body for getEventsList service
 */
public class EventsBodyContent {

    private Long codCentro;

    private Long codGrupo;

    private Integer dt_indice_primeiro;

    private Integer dt_tamano_paxina;

    /**
     * Getters and setters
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
