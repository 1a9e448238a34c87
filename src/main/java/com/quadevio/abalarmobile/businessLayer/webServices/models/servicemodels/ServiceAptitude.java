/*
 * Pairs a description string with a value string, both stored and returned unchanged. The value is
 * a String, so no numeric parsing or range check happens here, and either field is null until it
 * is set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Aptitude.
 */
@SuppressWarnings("unused")
public class ServiceAptitude {
    private String descCapacidade;
    private String valCapacidade;


    public String getDescCapacidade() { return descCapacidade; }
    public void setDescCapacidade(String descCapacidade) { this.descCapacidade = descCapacidade; }
    public String getValCapacidade() { return valCapacidade; }
    public void setValCapacidade(String valCapacidade) { this.valCapacidade = valCapacidade; }
}
