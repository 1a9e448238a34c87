package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.ArrayList;
import java.util.List;

/**
 * A professor of the tutoring list, with the slots when they attend families, the subjects they
 * teach and the tutoring sessions already asked for. Passed between screens as JSON (Gson), so
 * the lists are typed.
 */
public class Professor {

    private Long professorCode;
    private String name;
    private String surname1;
    private String surname2;
    private Boolean tutor;
    private Boolean subscripted;
    private List<Availability> availabilityList;
    private List<Subject> subjects;
    private List<Session> sessions;

    public Professor() {
        super();
        this.availabilityList = new ArrayList<>();
        this.subjects = new ArrayList<>();
        this.sessions = new ArrayList<>();
    }

    public Long getProfessorCode() {
        return professorCode;
    }

    public void setProfessorCode(Long professorCode) {
        this.professorCode = professorCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSurname1() {
        return surname1;
    }

    public void setSurname1(String surname1) {
        this.surname1 = surname1;
    }

    public String getSurname2() {
        return surname2;
    }

    public void setSurname2(String surname2) {
        this.surname2 = surname2;
    }

    /**
     * Whether the professor is the child's tutor.
     */
    public Boolean isTutor() {
        return Boolean.TRUE.equals(tutor);
    }

    public void setTutor(Boolean tutor) {
        this.tutor = tutor;
    }

    /**
     * Whether the family is subscribed to the professor's tutoring.
     */
    public boolean isSubscripted() {
        return Boolean.TRUE.equals(subscripted);
    }

    public void setSubscripted(Boolean subscripted) {
        this.subscripted = subscripted;
    }

    public List<Availability> getAvailabilityList() {
        return availabilityList;
    }

    public void addAvailability(Availability availability) {
        this.availabilityList.add(availability);
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void addSubject(Subject subject) {
        this.subjects.add(subject);
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public void addSession(Session session) {
        this.sessions.add(session);
    }
}
