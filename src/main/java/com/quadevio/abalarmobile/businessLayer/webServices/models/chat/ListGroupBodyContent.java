/*
 * Request payload of four Long identifiers and two Integer fields, dt_indice_primeiro and
 * dt_tamano_paxina, whose snake-case names serve directly as keys. Every field is boxed, so an
 * unset field stays null instead of 0.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class ListGroupBodyContent {

    private Long codUsuario;
    private Long codGrupo;
    private Long codAlumno;
    private Long codMatricula;
    /**
     * These two fields keep their underscores, so their getters and setters carry the underscores
     * too. The class sets no default and checks no range, so zero or negative values pass through
     * unchanged.
     */
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;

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

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }
}
