/*
 * Data object for one entry of the aulasReservables list, with a String codAula, a Long codCentro,
 * a description string and two Integer counters.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

public class Classroom {
    /**
     * codAula is a String, so code matching a Classroom against a ClassroomBook or NewBookBody
     * must compare it with equals, not ==.
     */
    private String codAula;
    private Long codCentro;
    private String espazoDesc;
    /**
     * horasAcumuladas and maxMinutosXDia are boxed Integers that stay null when absent, so
     * unboxing either for arithmetic without a check throws NullPointerException.
     */
    private Integer horasAcumuladas;
    private Integer maxMinutosXDia;

    public String getCodAula() {
        return codAula;
    }

    public void setCodAula(String codAula) {
        this.codAula = codAula;
    }

    public Long getCodCentro() {
        return codCentro;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }

    public String getEspazoDesc() {
        return espazoDesc;
    }

    public void setEspazoDesc(String espazoDesc) {
        this.espazoDesc = espazoDesc;
    }

    public Integer getMaxMinutosXDia() {
        return maxMinutosXDia;
    }

    public void setMaxMinutosXDia(Integer maxMinutosXDia) {
        this.maxMinutosXDia = maxMinutosXDia;
    }

    public Integer getHorasAcumuladas() {
        return horasAcumuladas;
    }

    public void setHorasAcumuladas(Integer horasAcumuladas) {
        this.horasAcumuladas = horasAcumuladas;
    }
}
