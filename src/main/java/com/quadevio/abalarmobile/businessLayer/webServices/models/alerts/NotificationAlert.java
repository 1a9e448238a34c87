package com.quadevio.abalarmobile.businessLayer.webServices.models.alerts;

import java.util.Date;

/**
 * One record of the list-alerts reply. Keys read by Gson are the field names: title, coment,
 * type ("Incidencia" for an incident), read, beginDate (epoch seconds), author and codMarkRead.
 * The end date arrives under "endDate" (epoch seconds, 0 or absent when there is none); Gson does
 * not read it, ListServices copies it into fechaFin through setFechaFin.
 */
public class NotificationAlert {

    private String title;
    private String coment;
    private String type;
    private Boolean read;
    private Long beginDate;
    private Long fechaFin;
    private String author;
    private Long codMarkRead;

    public String getTitle() {
        return title;
    }

    public String getComent() {
        return coment;
    }

    public String getType() {
        return type;
    }

    /**
     * Boxed, so a record without "read" gives null here.
     */
    public Boolean getRead() {
        return read;
    }

    /**
     * The start date as a Date, or null when the record has none.
     */
    public Date getBeginDate() {
        if (beginDate == null) {
            return null;
        }
        return new Date(beginDate * 1000L);
    }

    /**
     * The end date as a Date. A missing end date (null or 0) gives null.
     */
    public Date getFechaFin() {
        if (fechaFin == null || fechaFin == 0L) {
            return null;
        }
        return new Date(fechaFin * 1000L);
    }

    public void setFechaFin(Long fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getAuthor() {
        return author;
    }

    public Long getCodMarkRead() {
        return codMarkRead;
    }
}
