/*
 * Carries one document together with the result triple of its operation, plus a second description
 * field, descripcionResultadoOperacionCast. All members are unchecked getter and setter pairs.
 * Nothing here checks contido against mimeType or nome.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.documents;

public class DocumentCertificate {
    /**
     * Unlike CertificationList, codigoMatricula is a String here, so moving a value between the
     * two types needs an explicit parse or toString.
     */
    private String codigoMatricula;
    private String nifUsuarioLoqueado;
    /**
     * Stored exactly as given; this class applies no decoding, trimming or size limit to contido.
     */
    private String contido;
    private String mimeType;
    private String nome;
    private String tipoResultadoOperacion;
    /**
     * Boxed Integer, so it is null when never set; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer codigoResultadoOperacion;
    private String descripcionResultadoOperacion;
    private String descripcionResultadoOperacionCast;

    public String getCodigoMatricula() {
        return codigoMatricula;
    }

    public void setCodigoMatricula(String codigoMatricula) {
        this.codigoMatricula = codigoMatricula;
    }

    public String getNifUsuarioLoqueado() {
        return nifUsuarioLoqueado;
    }

    public void setNifUsuarioLoqueado(String nifUsuarioLoqueado) {
        this.nifUsuarioLoqueado = nifUsuarioLoqueado;
    }

    public String getContido() {
        return contido;
    }

    public void setContido(String contido) {
        this.contido = contido;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getTipoResultadoOperacion() {
        return tipoResultadoOperacion;
    }

    public void setTipoResultadoOperacion(String tipoResultadoOperacion) {
        this.tipoResultadoOperacion = tipoResultadoOperacion;
    }

    public Integer getCodigoResultadoOperacion() {
        return codigoResultadoOperacion;
    }

    public void setCodigoResultadoOperacion(Integer codigoResultadoOperacion) {
        this.codigoResultadoOperacion = codigoResultadoOperacion;
    }

    public String getDescripcionResultadoOperacion() {
        return descripcionResultadoOperacion;
    }

    public void setDescripcionResultadoOperacion(String descripcionResultadoOperacion) {
        this.descripcionResultadoOperacion = descripcionResultadoOperacion;
    }

    public String getDescripcionResultadoOperacionCast() {
        return descripcionResultadoOperacionCast;
    }

    public void setDescripcionResultadoOperacionCast(String descripcionResultadoOperacionCast) {
        this.descripcionResultadoOperacionCast = descripcionResultadoOperacionCast;
    }
}
