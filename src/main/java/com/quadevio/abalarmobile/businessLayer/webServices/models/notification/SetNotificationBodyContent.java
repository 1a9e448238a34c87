/*
 * Payload nested inside SetNotificationBody, holding one codAlumno, one codComunication and a set
 * of per-topic flags, each read and written through a plain getter and setter pair with no checks.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.notification;

public class SetNotificationBodyContent {

    /**
     * Same name and Long type as codAlumno in EnrollmentData, so a value read there can be set
     * here unchanged.
     */
    private Long codAlumno;
    /**
     * The flags are boxed Boolean, so each can be true, false or null; null is distinct from
     * false, and unboxing it into a boolean throws NullPointerException.
     */
    private Boolean grades;
    private Boolean absences;
    private Boolean misbehaviors;
    private Boolean other;
    private Boolean transport_up_going;
    private Boolean transport_down_going;
    private Boolean transport_up_coming;
    private Boolean transport_down_coming;
    private Long codComunication;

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

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Boolean getGrades() {
        return grades;
    }

    public void setGrades(Boolean grades) {
        this.grades = grades;
    }

    public Boolean getAbsences() {
        return absences;
    }

    public void setAbsences(Boolean absences) {
        this.absences = absences;
    }

    public Boolean getMisbehaviors() {
        return misbehaviors;
    }

    public void setMisbehaviors(Boolean misbehaviors) {
        this.misbehaviors = misbehaviors;
    }

    public Boolean getOther() {
        return other;
    }

    public void setOther(Boolean other) {
        this.other = other;
    }
}
