/*
 * Holds two Long identifiers plus eight Boolean flags, each stored and returned unchanged by its
 * accessor. Because the flags are wrappers, each one has three states, and a flag that is never
 * touched stays null rather than false.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Notification.
 */
@SuppressWarnings("unused")
public class ServiceNotification {
    /**
     * codComunication and codAlumno are Long wrappers, null until their setters run.
     */
    private Long codComunication;
    private Long codAlumno;
    /**
     * The four topic flags and the four transport flags below are independent in this class;
     * setting one never changes another.
     */
    private Boolean grades;
    private Boolean absences;
    private Boolean misbehaviors;
    private Boolean other;
    /**
     * The underscored names are kept as they stand in the accessors too, for example
     * getTransport_up_going.
     */
    private Boolean transport_up_going;
    private Boolean transport_down_going;
    private Boolean transport_up_coming;
    private Boolean transport_down_coming;

    public Long getCodComunication() {
        return codComunication;
    }

    public void setCodComunication(Long codComunication) {
        this.codComunication = codComunication;
    }

    public Boolean getTransport_up_going() {
        return transport_up_going;
    }

    public void setTransport_up_going(Boolean transport_up_going) {
        this.transport_up_going = transport_up_going;
    }

    public Boolean getTransport_down_going() {
        return transport_down_going;
    }

    public void setTransport_down_going(Boolean transport_down_going) {
        this.transport_down_going = transport_down_going;
    }

    public Boolean getTransport_up_coming() {
        return transport_up_coming;
    }

    public void setTransport_up_coming(Boolean transport_up_coming) {
        this.transport_up_coming = transport_up_coming;
    }

    public Boolean getTransport_down_coming() {
        return transport_down_coming;
    }

    public void setTransport_down_coming(Boolean transport_down_coming) {
        this.transport_down_coming = transport_down_coming;
    }

    public Long getCodAlumno() { return codAlumno; }

    public void setCodAlumno(Long codAlumno) { this.codAlumno = codAlumno; }

    public Boolean getGrades() { return grades; }

    public void setGrades(Boolean grades) { this.grades = grades; }

    public Boolean getAbsences() { return absences; }

    public void setAbsences(Boolean absences) { this.absences = absences; }

    public Boolean getMisbehaviors() { return misbehaviors; }

    public void setMisbehaviors(Boolean misbehaviors) { this.misbehaviors = misbehaviors; }

    public Boolean getOther() { return other; }

    public void setOther(Boolean other) { this.other = other; }
}
