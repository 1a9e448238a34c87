/*
 * Payload of four Long identifiers plus a confirmacion string, carried by AdmissionBody. Every
 * field is boxed, so any field left unset stays null rather than zero.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class AdmissionBodyContent {
    private Long codChat;
    private Long codUsuario;
    private Long codAlumno;
    private Long codGrupo;
    /**
     * Kept as a free-form String, and the class puts no limit on its values.
     */
    private String confirmacion;

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }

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

    public String getConfirmacion() {
        return confirmacion;
    }

    public void setConfirmacion(String confirmacion) {
        this.confirmacion = confirmacion;
    }
}
