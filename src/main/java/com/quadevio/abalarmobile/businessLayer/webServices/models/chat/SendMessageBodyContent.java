/*
 * Payload for sending a chat message. It holds user, chat, student and group identifiers, the
 * message text and titulo, an Integer image, two receiver identifiers and two settings,
 * codTipoChat and admiteResposta. Every field is boxed or a String, so unset fields stay null. The
 * class fills in nothing and checks nothing, so the caller must set whichever fields a given send
 * needs.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.chat;

public class SendMessageBodyContent {

    private Long codUsuario;
    private Long codChat;
    private Long codAlumno;
    private Long codGrupo;
    private String message;
    /**
     * An Integer, not binary data, and the class gives it no meaning or range.
     */
    private Integer image;
    private String titulo;
    /**
     * codReceptor and codGrupoReceptor are separate fields from codAlumno and codGrupo, so setting
     * one pair leaves the other untouched.
     */
    private Long codReceptor;
    private Long codGrupoReceptor;
    private Integer codTipoChat;
    /**
     * A String rather than a Boolean, so whatever text the caller sets is kept as is, with no
     * value checked.
     */
    private String admiteResposta;

    public Integer getCodTipoChat() {
        return codTipoChat;
    }

    public void setCodTipoChat(Integer codTipoChat) {
        this.codTipoChat = codTipoChat;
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

    public Long getCodChat() {
        return codChat;
    }

    public void setCodChat(Long codChat) {
        this.codChat = codChat;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getImage() {
        return image;
    }

    public void setImage(Integer image) {
        this.image = image;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public Long getCodReceptor() {
        return codReceptor;
    }

    public void setCodReceptor(Long codReceptor) {
        this.codReceptor = codReceptor;
    }

    public Long getCodGrupoReceptor() {
        return codGrupoReceptor;
    }

    public void setCodGrupoReceptor(Long codGrupoReceptor) {
        this.codGrupoReceptor = codGrupoReceptor;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getAdmiteResposta() {
        return admiteResposta;
    }

    public void setAdmiteResposta(String admiteResposta) {
        this.admiteResposta = admiteResposta;
    }
}
