/*
 * Describes one professor entry: codProfesor, nome, two apelido strings, tutor and subscrito
 * flags, and three nested lists of ServiceDisponibility, ServiceMaterias and ServiceSessions. Each
 * list getter returns the stored reference, so callers share it and may alter it. A list absent
 * from the reply is null rather than empty.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class ServiceTutor {

    private Long codProfesor;
    private String nome;
    private String apelido1;
    private String apelido2;
    /**
     * Boxed flags; null means the key was not present.
     */
    private Boolean tutor;
    private Boolean subscrito;
    /**
     * Check for null before iterating, since Gson leaves a missing array as null instead of
     * creating an empty list.
     */
    private List<ServiceDisponibility> disponibilidad;
    private List<ServiceMaterias> materias;
    private List<ServiceSessions> sessions;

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
