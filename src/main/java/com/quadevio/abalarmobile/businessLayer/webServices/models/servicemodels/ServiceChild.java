/*
 * Read-only model of one child, with private fields, getters and no setters or constructor, so a
 * filled instance can only come from reflection writing the fields. The fields cover the pupil's
 * identity, the current centre, enrollment and group, the responsible person, pending counters and
 * feature flags. Every field is a boxed type, so any of them can be null, and callers must check
 * before unboxing: for example, getNumFaltas() > 0 throws NullPointerException when numFaltas is
 * null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

import java.util.List;

/**
 * One child of the list-children reply. Keys are the field names. fechaNacimiento is epoch
 * seconds; centroAbalarMobil is "S" when the centre uses the app; the counters are null when
 * absent.
 */
public class ServiceChild {

    private Long codAlumno;
    private String nome;
    private String apelido1;
    private String apelido2;
    private String dni;
    /**
     * Seconds, not milliseconds: multiply by 1000 before building a java.util.Date, so 86400
     * becomes 86400000, one day after the epoch.
     */
    private Long fechaNacimiento;
    private String residencia;
    private String telefono;
    private String email;
    private String sexo;
    private Long codCentro;
    private String nomeCentro;
    /**
     * Compare with "S".equals(getCentroAbalarMobil()), which also gives false when the value is
     * null.
     */
    private String centroAbalarMobil;
    private Long codMatricula;
    private Long codGrupo;
    private String nomeGrupo;
    private String nomeCurso;
    private Long codConvocatoria;
    private String nomeResponsable;
    private String responsableTipo;
    private String codigoXade;
    private String numExpediente;
    /**
     * Integer rather than int, so an absent counter reads as null, not 0; treat null as none.
     */
    private Integer numMensaxes;
    private Integer numFaltas;
    private Integer numFaltasConducta;
    private Integer numFaltasNovas;
    private Integer numAvisos;
    private Integer numIncidencias;
    /**
     * Keep the spelling, because the field name is the JSON key and renaming it would stop the
     * value from being read.
     */
    private Boolean menssengerActive;
    private Boolean transportActive;
    private Boolean reportsActive;
    private Boolean reportCertMatriculaActive;
    private Long evaluacionActiva;
    /**
     * getEvaluaciones returns this same list object, not a copy, so changes made through it change
     * this child.
     */
    private List<ServiceEvaluation> evaluaciones;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public String getNome() {
        return nome;
    }

    public String getApelido1() {
        return apelido1;
    }

    public String getApelido2() {
        return apelido2;
    }

    public String getDni() {
        return dni;
    }

    public Long getFechaNacimiento() {
        return fechaNacimiento;
    }

    public String getResidencia() {
        return residencia;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getEmail() {
        return email;
    }

    public String getSexo() {
        return sexo;
    }

    public Long getCodCentro() {
        return codCentro;
    }

    public String getNomeCentro() {
        return nomeCentro;
    }

    public String getCentroAbalarMobil() {
        return centroAbalarMobil;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public String getNomeGrupo() {
        return nomeGrupo;
    }

    public String getNomeCurso() {
        return nomeCurso;
    }

    public Long getCodConvocatoria() {
        return codConvocatoria;
    }

    public String getNomeResponsable() {
        return nomeResponsable;
    }

    public String getResponsableTipo() {
        return responsableTipo;
    }

    public String getCodigoXade() {
        return codigoXade;
    }

    public String getNumExpediente() {
        return numExpediente;
    }

    public Integer getNumMensaxes() {
        return numMensaxes;
    }

    public Integer getNumFaltas() {
        return numFaltas;
    }

    public Integer getNumFaltasConducta() {
        return numFaltasConducta;
    }

    public Integer getNumFaltasNovas() {
        return numFaltasNovas;
    }

    public Integer getNumAvisos() {
        return numAvisos;
    }

    public Integer getNumIncidencias() {
        return numIncidencias;
    }

    /**
     * Returns Boolean, not boolean: using it directly in an if unboxes it and throws when the flag
     * is null.
     */
    public Boolean isMenssengerActive() {
        return menssengerActive;
    }

    public Boolean isTransportActive() {
        return transportActive;
    }

    public Boolean isReportsActive() {
        return reportsActive;
    }

    public Boolean isReportCertMatriculaActive() {
        return reportCertMatriculaActive;
    }

    public Long getEvaluacionActiva() {
        return evaluacionActiva;
    }

    public List<ServiceEvaluation> getEvaluaciones() {
        return evaluaciones;
    }
}
