/*
 * Payload of five Long identifiers: codReceptorAlumno, codReceptorGrupo, codChat, idMessage and
 * codUsuario. Every field is boxed, so any field left unset stays null rather than zero.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class SetMessageReadBodyContent {

    private Long codReceptorAlumno;
    private Long codReceptorGrupo;
    private Long codChat;
    /**
     * Nothing in this class ties idMessage to codChat, so any pair of values is accepted as given.
     */
    private Long idMessage;
    private Long codUsuario;

    public Long getCodReceptorAlumno() {
        return codReceptorAlumno;
    }

    public void setCodReceptorAlumno(Long codReceptorAlumno) {
        this.codReceptorAlumno = codReceptorAlumno;
    }

    public Long getCodReceptorGrupo() {
        return codReceptorGrupo;
    }

    public void setCodReceptorGrupo(Long codReceptorGrupo) {
        this.codReceptorGrupo = codReceptorGrupo;
    }

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

    public Long getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(Long idMessage) {
        this.idMessage = idMessage;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }
}
