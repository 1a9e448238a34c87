package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

/**
 * AbsencesBodyContent Class
 * <p>
 * This class is used to build the "list-absences" object for getAbsencesList service.
 *
 */
public class AbsencesBodyContent {

    /**
     * No field here is annotated, so each field name, underscores included, is sent as the JSON
     * key. Renaming a field changes the request; renaming only a getter or setter does not.
     */
    private Long codMatricula;
    private Long codAlumno;
    private Long codGrupo;
    /**
     * fechaInicio and fechaFin are plain Long values, so any conversion from a date must happen
     * before the setter. This class sends the number as given.
     */
    private Long fechaInicio;
    private Long fechaFin;
    /**
     * These two keep their underscores because the field name is the key. The accessor names
     * follow them but play no part in the JSON.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;

    /**
     * Getter for dt_indice_primeiro
     *
     * @return Integer with dt_indice_primeiro parameter
     */
    public Integer getDt_indice_primeiro() {
        return dt_indice_primeiro;
    }

    /**
     * Setter for dt_indice_primeiro.
     *
     * @param dt_indice_primeiro with dt_indice_primeiro parameter
     */
    public void setDt_indice_primeiro(Integer dt_indice_primeiro) {
        this.dt_indice_primeiro = dt_indice_primeiro;
    }

    /**
     * Getter for dt_tamano_paxina
     *
     * @return Integer with the dt_tamano_paxina parameter
     */
    public Integer getDt_tamano_paxina() {
        return dt_tamano_paxina;
    }

    /**
     * Setter for dt_tamano_paxina
     *
     * @param dt_tamano_paxina with the dt_tamano_paxina parameter
     */
    public void setDt_tamano_paxina(Integer dt_tamano_paxina) {
        this.dt_tamano_paxina = dt_tamano_paxina;
    }

    /**
     * Getter for codMatricula
     *
     * @return Long with the codMatricula parameter
     */
    public Long getCodMatricula() {
        return codMatricula;
    }

    /**
     * Setter for codMatricula
     *
     * @param codMatricula with the codMatricula parameter
     */
    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    /**
     * Getter for codAlumno
     *
     * @return Long with the codAlumno parameter
     */
    public Long getCodAlumno() {
        return codAlumno;
    }

    /**
     * Setter for codAlumno.
     *
     * @param codAlumno with the codAlumno parameter
     */
    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    /**
     * Getter for codGrupo
     *
     * @return Long with the codGrupo parameter
     */
    public Long getCodGrupo() {
        return codGrupo;
    }

    /**
     * Setter for codGrupo
     *
     * @param codGrupo with the codGrupo parameter
     */
    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    /**
     * Getter for fechaInicio.
     *
     * @return Long with the fechaInicio parameter
     */
    public Long getFechaInicio() {
        return fechaInicio;
    }

    /**
     * Setter for fechaInicio.
     *
     * @param fechaInicio with the fechaInicio parameter
     */
    public void setFechaInicio(Long fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    /**
     * Getter for fechaFin
     *
     * @return Long with the fechaFin parameter
     */
    public Long getFechaFin() {
        return fechaFin;
    }

    /**
     * Setter for fechaFin
     *
     * @param fechaFin with the fechaFin parameter
     */
    public void setFechaFin(Long fechaFin) {
        this.fechaFin = fechaFin;
    }
}
