/*
 * Request payload that names a chat by codChat, together with student, group and user identifiers,
 * an Integer tipo and two snake-case Integer fields. It repeats the identifier and dt_ fields of
 * ListGroupBodyContent, adds codChat and tipo, and drops codMatricula. The two classes share no
 * base type, so a change to one does not reach the other.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class ListMessagesChatBodyContent {
    private Long codChat;
    private Long codAlumno;
    private Long codGrupo;
    private Long codUsuario;
    /**
     * A plain Integer code, with no enum or range check in this class.
     */
    private Integer tipo;
    private Integer dt_indice_primeiro;
    private Integer dt_tamano_paxina;

    public Long getCodAlumno() {
        return codAlumno;
    }

    public void setCodAlumno(Long codAlumno) {
        this.codAlumno = codAlumno;
    }

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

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
}
