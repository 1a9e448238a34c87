/*
 * Exposes a single codCita through its getter; there is no setter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServiceSession {

    private Integer codCita;

    public Integer getCodCita() {
        return codCita;
    }
}
