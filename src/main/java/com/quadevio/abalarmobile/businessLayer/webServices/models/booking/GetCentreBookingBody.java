/*
 * Request body carrying codCentro, fecha, language and codPersoa. Every field is an object type,
 * so any left unset is null and, under Gson's default settings, omitted from the JSON.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

public class GetCentreBookingBody {
    private Long codCentro;
    /**
     * fecha is passed through exactly as set, with no parsing or checking, so the caller must
     * format it the way the receiving side expects.
     */
    private String fecha;
    private String language;
    private Long codPersoa;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public Long getCodPersoa() {
        return codPersoa;
    }

    public void setCodPersoa(Long codPersoa) {
        this.codPersoa = codPersoa;
    }
}
