package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.Date;

public class Session {

    // Código de la entrevista.
    private long tutoringCode;
    // Fecha y hora de la cita.
    private final Date init;
    // Observaciones de la cita.
    private String observations;
    // Estado de la cita.
    private final String state;
    // Código del estado.
    private String codState;
    // Motivo de la cita.
    private final String cause;
    // Indica si la cita se puede editar o no.
    private Boolean editable;
    // Indica si la cita se puede confirmar.
    private Boolean confirmable;

    /**
     * The defaults set first are always overwritten below, so they never survive. The Boolean
     * parameters are boxed, so null can be stored. init, state and cause cannot change after
     * construction.
     */
    public Session(long tutoringCode, Date init, String observations, String state, String codState, String cause, Boolean isEditable, Boolean isConfirmable) {
        super();
        this.tutoringCode = -1;
        this.editable = false;
        this.confirmable = false;

        this.tutoringCode = tutoringCode;
        this.init = init;
        this.observations = observations;
        this.state = state;
        this.cause = cause;
        this.setCodState(codState);
        this.editable = isEditable;
        this.confirmable = isConfirmable;
    }

    public long getTutoringCode() {
        return tutoringCode;
    }

    public Date getInit() {
        return this.init;
    }

    public String getObservations() {
        return this.observations;
    }

    public String getState() {
        return this.state;
    }

    public String getCodState() {
        return codState;
    }

    public void setCodState(String codState) {
        this.codState = codState;
    }

    public String getCause() {
        return this.cause;
    }

    public Boolean getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable = editable;
    }

    public Boolean getConfirmable() {
        return confirmable;
    }

    public void setConfirmable(Boolean confirmable) {
        this.confirmable = confirmable;
    }
}
