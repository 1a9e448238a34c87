/*
 * Holds six plain members, each with a getter and setter: tipoMensaxe, codigoMensaxe,
 * tituloMensaxe, descricionMensaxe, dataInicioValidez and estado. The numeric members are boxed
 * Integers, so a key missing from the data leaves them null, and unboxing one into an int then
 * throws a NullPointerException. dataInicioValidez is kept as a raw String, and nothing here
 * parses or checks it.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ServerStatus {

    private Integer tipoMensaxe;
    private Integer codigoMensaxe;
    private String tituloMensaxe;
    private String descricionMensaxe;
    private String dataInicioValidez;
    private Integer estado;

    public Integer getTipoMensaxe() {
        return tipoMensaxe;
    }

    public void setTipoMensaxe(Integer tipoMensaxe) {
        this.tipoMensaxe = tipoMensaxe;
    }

    public Integer getCodigoMensaxe() {
        return codigoMensaxe;
    }

    public void setCodigoMensaxe(Integer codigoMensaxe) {
        this.codigoMensaxe = codigoMensaxe;
    }

    public String getTituloMensaxe() {
        return tituloMensaxe;
    }

    public void setTituloMensaxe(String tituloMensaxe) {
        this.tituloMensaxe = tituloMensaxe;
    }

    public String getDescricionMensaxe() {
        return descricionMensaxe;
    }

    public void setDescricionMensaxe(String descricionMensaxe) {
        this.descricionMensaxe = descricionMensaxe;
    }

    public String getDataInicioValidez() {
        return dataInicioValidez;
    }

    public void setDataInicioValidez(String dataInicioValidez) {
        this.dataInicioValidez = dataInicioValidez;
    }

    public Integer getEstado() {
        return estado;
    }

    public void setEstado(Integer estado) {
        this.estado = estado;
    }
}
