/*
 * Holds a child's identity, school and enrollment data, unread badge counters, feature flags,
 * evaluations and notification settings. Fields change only through setters or addEvaluation, and
 * no value is computed from another. Getters return the stored values as they are; getNumMensaxes
 * and getNumFaltas are second names for two of the counters. Boxed fields (Long, Boolean) stay
 * null until they are set, while primitive ones start at 0 or false.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.ArrayList;
import java.util.List;

/**
 * A child of the family as the app keeps it. Built by ListServices from each record of the
 * list-children reply and stored with NewUserInfo as JSON (Gson), so it holds plain fields only.
 * The school, enrollment, group and call codes are the parameters of the later service calls.
 */
public class NewChild {

    /**
     * A primitive, so it reads 0 when never set.
     */
    private long studentCode;
    private String name;
    private String surname1;
    private String surname2;
    private String dni;
    /**
     * Birth date already formatted for display ("dd MMMM yyyy").
     */
    private String birth;
    private String home;
    private String phone;
    private String email;
    /**
     * "F" for a girl.
     */
    private String sex;
    private long schoolCode;
    private String schoolName;
    /**
     * "S" when the child's school uses the app.
     */
    private String centroAbalarMobil;
    private long enrollmentCode;
    /**
     * groupCode and callCode are boxed and stay null until set, unlike the primitive school and
     * enrollment codes, which default to 0.
     */
    private Long groupCode;
    private String nomeGrupo;
    private String gradeName;
    private Long callCode;
    private String responsibleName;
    private String responsableTipo;
    private String xadeCode;
    private String expedientNumber;

    /**
     * Unread counters shown as badges: messages, absences, new absences, misbehaviours, notices
     * and incidents.
     */
    private int numberMensaxes;
    private int numberFaltas;
    private int numFaltasNovas;
    private int numFaltasConducta;
    private int numAvisos;
    private int numIncidencias;

    /**
     * Feature flags: messaging, transport, reports and the enrollment certificate.
     */
    private Boolean messagingOn;
    /**
     * A primitive, so it reads false when never set. The three Boolean flags around it read null
     * instead, and unboxing a null one in a condition throws a NullPointerException.
     */
    private boolean transportOn;
    private Boolean reportsActive;
    private Boolean reportCertMatriculaActive;

    private Long activeEvaluation;
    /**
     * No setter replaces this list. It grows only through addEvaluation.
     */
    private List<NewEvaluation> newEvaluations;

    /**
     * Push and mail notification settings kept with the child in the stored data.
     */
    private NewNotificationState state;
    /**
     * Neither this nor state has a setter here. On a new object both are null; Gson fills them
     * field by field when it reads stored JSON that holds them.
     */
    private NewNotificationState mailState;

    /**
     * Gson uses this no-argument constructor when reading, so the evaluations list is non-null
     * even when the stored JSON lacks its key.
     */
    public NewChild() {
        super();
        this.newEvaluations = new ArrayList<>();
    }

    public long getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(long studentCode) {
        this.studentCode = studentCode;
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

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public long getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(long schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getCentroAbalarMobil() {
        return centroAbalarMobil;
    }

    public void setCentroAbalarMobil(String centroAbalarMobil) {
        this.centroAbalarMobil = centroAbalarMobil;
    }

    public long getEnrollmentCode() {
        return enrollmentCode;
    }

    public void setEnrollmentCode(long enrollmentCode) {
        this.enrollmentCode = enrollmentCode;
    }

    public Long getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(Long groupCode) {
        this.groupCode = groupCode;
    }

    public String getNomeGrupo() {
        return nomeGrupo;
    }

    public void setNomeGrupo(String nomeGrupo) {
        this.nomeGrupo = nomeGrupo;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public Long getCallCode() {
        return callCode;
    }

    public void setCallCode(Long callCode) {
        this.callCode = callCode;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public String getResponsableTipo() {
        return responsableTipo;
    }

    public void setResponsableTipo(String responsableTipo) {
        this.responsableTipo = responsableTipo;
    }

    public void setXadeCode(String xadeCode) {
        this.xadeCode = xadeCode;
    }

    public String getExpedientNumber() {
        return expedientNumber;
    }

    public void setExpedientNumber(String expedientNumber) {
        this.expedientNumber = expedientNumber;
    }

    /**
     * Same counter as getNumberMensaxes, boxed.
     */
    public Integer getNumMensaxes() {
        // Autoboxes the int, so it never returns null, unlike the other boxed getters.
        return numberMensaxes;
    }

    public int getNumberMensaxes() {
        return numberMensaxes;
    }

    public void setNumberMensaxes(int numberMensaxes) {
        this.numberMensaxes = numberMensaxes;
    }

    /**
     * Same counter as getNumberFaltas.
     */
    public int getNumFaltas() {
        return numberFaltas;
    }

    public int getNumberFaltas() {
        return numberFaltas;
    }

    public void setNumberFaltas(int numberFaltas) {
        this.numberFaltas = numberFaltas;
    }

    public int getNumFaltasNovas() {
        return numFaltasNovas;
    }

    public void setNumFaltasNovas(int numFaltasNovas) {
        this.numFaltasNovas = numFaltasNovas;
    }

    public int getNumFaltasConducta() {
        return numFaltasConducta;
    }

    public void setNumFaltasConducta(int numFaltasConducta) {
        this.numFaltasConducta = numFaltasConducta;
    }

    public int getNumAvisos() {
        return numAvisos;
    }

    public void setNumAvisos(int numAvisos) {
        this.numAvisos = numAvisos;
    }

    public int getNumIncidencias() {
        return numIncidencias;
    }

    public void setNumIncidencias(int numIncidencias) {
        this.numIncidencias = numIncidencias;
    }

    public Boolean getMessagingOn() {
        return messagingOn;
    }

    public void setMessagingOn(Boolean messagingOn) {
        this.messagingOn = messagingOn;
    }

    /**
     * Never null: it returns false when transport was never set.
     */
    public boolean getTransportOn() {
        return transportOn;
    }

    public void setTransportOn(boolean transportOn) {
        this.transportOn = transportOn;
    }

    /**
     * Returns null when the flag was never set. Callers that test it as a boolean must check for
     * null first.
     */
    public Boolean getReportsActive() {
        return reportsActive;
    }

    public void setReportsActive(Boolean reportsActive) {
        this.reportsActive = reportsActive;
    }

    public void setReportCertMatriculaActive(Boolean reportCertMatriculaActive) {
        this.reportCertMatriculaActive = reportCertMatriculaActive;
    }

    public void setActiveEvaluation(Long activeEvaluation) {
        this.activeEvaluation = activeEvaluation;
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this child.
     */
    public List<NewEvaluation> getNewEvaluations() {
        return newEvaluations;
    }

    /**
     * Appends at the end in call order. Duplicates are kept, and a null evaluation is stored as it
     * is.
     */
    public void addEvaluation(NewEvaluation evaluation) {
        this.newEvaluations.add(evaluation);
    }

    /**
     * Returns the stored object itself, or null on a child not read from JSON. Changes made
     * through it change this child.
     */
    public NewNotificationState getState() {
        return state;
    }

    public NewNotificationState getMailState() {
        return mailState;
    }
}
