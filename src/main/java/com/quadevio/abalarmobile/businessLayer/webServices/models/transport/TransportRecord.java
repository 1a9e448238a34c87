package com.quadevio.abalarmobile.businessLayer.webServices.models.transport;

/**
 * One element of the array returned by alumnos. Keys are the field names: dia ("dd/MM/yyyy"),
 * time ("HH:mm" or "HH:mm:ss"), action ("Subida" when boarding), servizo, sentido ("E" for the
 * outbound trip) and parada.
 */
public class TransportRecord {

    private String dia;
    private String time;
    private String action;
    private String servizo;
    private String sentido;
    private String parada;

    public String getDia() {
        return dia;
    }

    public String getTime() {
        return time;
    }

    public String getAction() {
        return action;
    }

    public String getServizo() {
        return servizo;
    }

    public String getSentido() {
        return sentido;
    }

    public String getParada() {
        return parada;
    }
}
