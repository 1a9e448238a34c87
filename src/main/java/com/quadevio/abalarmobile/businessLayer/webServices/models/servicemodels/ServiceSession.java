package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of a Session.
 */
@SuppressWarnings({"unused", "NullableProblems", "WeakerAccess"})
public class ServiceSession {
    private Integer codCita;

    // Returns null until codCita is set; no default value is given.
    public Integer getCodCita() {
        return codCita;
    }
}
