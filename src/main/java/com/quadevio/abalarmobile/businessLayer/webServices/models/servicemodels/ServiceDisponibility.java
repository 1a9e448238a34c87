/*
 * Read-only availability slot with getters only. codDia may be null, and inicio and fin stay
 * strings, so they must be parsed before times are compared or ordered.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * One weekly availability slot of a ServiceTutor: {"codDia":N,"inicio":"HH:mm","fin":"HH:mm"}.
 */
public class ServiceDisponibility {

    private Integer codDia;
    private String inicio;
    private String fin;

    public Integer getCodDia() {
        return codDia;
    }

    public String getInicio() {
        return inicio;
    }

    public String getFin() {
        return fin;
    }
}
