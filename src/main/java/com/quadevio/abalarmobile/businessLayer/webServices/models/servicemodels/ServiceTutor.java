/*
 * Holds one tutor with an identifier, name parts, two flags and three lists. Unlike the other
 * models here, it gives every field a non-null starting value. The setters replace a field with
 * whatever is passed, including null, so those defaults hold only until they are overwritten.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

import java.util.Collections;
import java.util.List;

/**
 * Service request and response model of an Tutor (professor).
 */
@SuppressWarnings({"unused", "NullableProblems"})
public class ServiceTutor {

    // -1L is the starting value before setCodProfesor runs, so a fresh instance never returns null
    // here.
    private Long codProfesor = -1L;
    private String nome = "";
    private String apelido1 = "";
    private String apelido2 = "";
    private Boolean tutor = false;
    private Boolean subscrito = false;
    // Collections.emptyList() is an immutable shared list, so calling add on a list returned by a
    // getter before a setter replaces it throws UnsupportedOperationException.
    private List<ServiceDisponibility> disponibilidad = Collections.emptyList();
    private List<ServiceMaterias> materias = Collections.emptyList();
    private List<ServiceSessions> sessions = Collections.emptyList();

    public Long getCodProfesor() {
        return codProfesor;
    }

    public void setCodProfesor(Long codProfesor) {
        this.codProfesor = codProfesor;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getApelido1() {
        return apelido1;
    }

    public void setApelido1(String apelido1) {
        this.apelido1 = apelido1;
    }

    public String getApelido2() {
        return apelido2;
    }

    public void setApelido2(String apelido2) {
        this.apelido2 = apelido2;
    }

    public Boolean getTutor() {
        return tutor;
    }

    public void setTutor(Boolean tutor) {
        this.tutor = tutor;
    }

    public Boolean getSubscrito() {
        return subscrito;
    }

    public void setSubscrito(Boolean subscrito) {
        this.subscrito = subscrito;
    }

    public List<ServiceDisponibility> getDisponibilidad() {
        return disponibilidad;
    }

    // Stores the caller's list reference as is, so later changes the caller makes to that list
    // show through getDisponibilidad.
    public void setDisponibilidad(List<ServiceDisponibility> disponibilidad) {
        this.disponibilidad = disponibilidad;
    }

    public List<ServiceMaterias> getMaterias() {
        return materias;
    }

    public void setMaterias(List<ServiceMaterias> materias) {
        this.materias = materias;
    }

    public List<ServiceSessions> getSessions() {
        return sessions;
    }

    public void setSessions(List<ServiceSessions> sessions) {
        this.sessions = sessions;
    }
}
