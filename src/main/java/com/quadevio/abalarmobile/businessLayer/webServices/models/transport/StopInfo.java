/*
 * Holds four stop strings, a day number and a user code, each with a plain getter and setter and
 * no checks between them.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.transport;

public class StopInfo {

    /**
     * Integer wrapper, so the day can be null when it is not supplied, and no range is enforced
     * here.
     */
    private Integer diaSemana;
    /**
     * The four stop fields form a two-by-two set by their name parts, Manha or Tarde with Ida or
     * Volta; each is set on its own and any of them may be null.
     */
    private String paradaManhaIda;
    private String paradaManhaVolta;
    private String paradaTardeIda;
    private String paradaTardeVolta;
    /**
     * Boxed Long, null until its setter runs.
     */
    private Long codUsuario;

    public Integer getDiaSemana() {
        return diaSemana;
    }

    public void setDiaSemana(Integer diaSemana) {
        this.diaSemana = diaSemana;
    }

    public String getParadaManhaIda() {
        return paradaManhaIda;
    }

    public void setParadaManhaIda(String paradaManhaIda) {
        this.paradaManhaIda = paradaManhaIda;
    }

    public String getParadaManhaVolta() {
        return paradaManhaVolta;
    }

    public void setParadaManhaVolta(String paradaManhaVolta) {
        this.paradaManhaVolta = paradaManhaVolta;
    }

    public String getParadaTardeIda() {
        return paradaTardeIda;
    }

    public void setParadaTardeIda(String paradaTardeIda) {
        this.paradaTardeIda = paradaTardeIda;
    }

    public String getParadaTardeVolta() {
        return paradaTardeVolta;
    }

    public void setParadaTardeVolta(String paradaTardeVolta) {
        this.paradaTardeVolta = paradaTardeVolta;
    }

    public Long getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(Long codUsuario) {
        this.codUsuario = codUsuario;
    }
}
