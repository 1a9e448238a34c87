/*
 * Groups a month string with three List<Long> fields, diasNonLectivos, diasNonLectivosCentro and
 * diasLectivosCentro, each with a plain getter and setter. Nothing here checks the lists against
 * one another or against the month. Any of them is null until set, or when Gson reads JSON without
 * that key, so callers need a null test before iterating.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

import java.util.List;

public class MonthCalendar {
    private String month;
    private List<Long> diasNonLectivos;
    private List<Long> diasNonLectivosCentro;
    private List<Long> diasLectivosCentro;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<Long> getDiasNonLectivos() {
        return diasNonLectivos;
    }

    public void setDiasNonLectivos(List<Long> diasNonLectivos) {
        this.diasNonLectivos = diasNonLectivos;
    }

    public List<Long> getDiasNonLectivosCentro() {
        return diasNonLectivosCentro;
    }

    public void setDiasNonLectivosCentro(List<Long> diasNonLectivosCentro) {
        this.diasNonLectivosCentro = diasNonLectivosCentro;
    }

    public List<Long> getDiasLectivosCentro() {
        return diasLectivosCentro;
    }

    public void setDiasLectivosCentro(List<Long> diasLectivosCentro) {
        this.diasLectivosCentro = diasLectivosCentro;
    }
}
