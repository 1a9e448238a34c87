/*
 * Read-only school details with getters and no setters, constructor or defaults. Each value is
 * kept as the raw string from the reply, so callers format or parse it themselves and must allow
 * for null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Decrypted get-school reply. Keys are the field names, all strings.
 */
public class ServiceSchool {

    private String nomeCompleto;
    private String descCentroXenerico;
    private String cif;
    private String enderezo;
    /**
     * Kept as text, so a postal code with leading zeros keeps them.
     */
    private String codPostal;
    private String localidade;
    private String concello;
    private String provincia;
    private String telefono;
    private String fax;
    private String mail;
    /**
     * Stored as given; nothing here checks that it is a well-formed address.
     */
    private String url;

    public String getNomeCompleto() {
        return nomeCompleto;
    }

    public String getDescCentroXenerico() {
        return descCentroXenerico;
    }

    public String getCif() {
        return cif;
    }

    public String getEnderezo() {
        return enderezo;
    }

    public String getCodPostal() {
        return codPostal;
    }

    public String getLocalidade() {
        return localidade;
    }

    public String getConcello() {
        return concello;
    }

    public String getProvincia() {
        return provincia;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getFax() {
        return fax;
    }

    public String getMail() {
        return mail;
    }

    public String getUrl() {
        return url;
    }
}
