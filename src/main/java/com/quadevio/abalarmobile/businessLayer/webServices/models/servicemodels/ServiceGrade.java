/*
 * Holds one grade row that mixes primitive and wrapper fields, so some values default to zero
 * while others default to null. The accessors store and return values without computing anything,
 * except that Java autoboxing converts between the wrapper and primitive forms of the same number
 * on the way in and out.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels;

/**
 * Service request and response model of an Grade.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ServiceGrade {

    // Both tipo and codMateria are primitive longs, so each reads 0 before any setter runs, never
    // null, and a caller cannot tell 0 apart from unset.
    private long tipo;
    // This field is boxed, unlike encabezadoValoracion, so it stays null until either
    // setValoracion overload is called.
    private Double valoracion;
    private long codMateria;
    private String descMateria;
    private Long convocatorias_consumidas;
    private String encabezado;
    private String encabezadoValoracionDesc;
    // This field is a primitive double, so it starts at 0.0, and getEncabezadoValoracion, which
    // boxes it, never returns null.
    private double encabezadoValoracion;
    private String descCalificacion;
    private Boolean pendente;
    private String resumo_ordinaria;
    private String resumo_extraordinaria;
    private String matricula_honra;
    private String nomeCurso;
    private Boolean avaliable;

    // This primitive overload boxes its argument into valoracion. Java picks it for a double
    // argument, while a Double argument goes to the boxed setter below, and both store the same
    // value, for example 7.5 either way.
    public void setValoracion(double valoracion) { this.valoracion = valoracion; }

    public String getNomeCurso() {
        return nomeCurso;
    }

    public void setNomeCurso(String curso) {
        this.nomeCurso = curso;
    }

    public Boolean getPendente() {
        return pendente;
    }

    public void setPendente(Boolean pendente) {
        this.pendente = pendente;
    }

    public long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(long codMateria) {
        this.codMateria = codMateria;
    }

    public long getTipo() { return tipo; }

    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    public String getEncabezado() {
        return encabezado;
    }

    public void setEncabezado(String encabezado) {
        this.encabezado = encabezado;
    }

    public Double getEncabezadoValoracion() {
        return encabezadoValoracion;
    }

    // Unboxes into the primitive field, so passing null throws NullPointerException; a non-null
    // value such as 6.0 is stored as the primitive 6.0.
    public void setEncabezadoValoracion(Double encabezadoValoracion) {
        this.encabezadoValoracion = encabezadoValoracion;
    }

    public String getEncabezadoValoracionDesc() {
        return encabezadoValoracionDesc;
    }

    public void setEncabezadoValoracionDesc(String encabezadoValoracionDesc) {
        this.encabezadoValoracionDesc = encabezadoValoracionDesc;
    }

    public String getDescMateria() {
        return descMateria;
    }

    public void setDescMateria(String descMateria) {
        this.descMateria = descMateria;
    }

    public Double getValoracion() {
        return valoracion;
    }

    public void setValoracion(Double valoracion) {
        this.valoracion = valoracion;
    }

    public String getDescCalificacion() {
        return descCalificacion;
    }

    public void setDescCalificacion(String descCalificacion) {
        this.descCalificacion = descCalificacion;
    }

    // This is the primitive overload of the setter above; a double argument binds here without
    // boxing.
    public void setEncabezadoValoracion(double encabezadoValoracion) {
        this.encabezadoValoracion = encabezadoValoracion;
    }

    public Long getConvocatorias_consumidas() {
        return convocatorias_consumidas;
    }

    public void setConvocatorias_consumidas(Long convocatorias_consumidas) {
        this.convocatorias_consumidas = convocatorias_consumidas;
    }

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }

    public String getResumo_ordinaria() {
        return resumo_ordinaria;
    }

    public void setResumo_ordinaria(String resumo_ordinaria) {
        this.resumo_ordinaria = resumo_ordinaria;
    }

    public String getResumo_extraordinaria() {
        return resumo_extraordinaria;
    }

    public void setResumo_extraordinaria(String resumo_extraordinaria) {
        this.resumo_extraordinaria = resumo_extraordinaria;
    }

    public String getMatricula_honra() {
        return matricula_honra;
    }

    public void setMatricula_honra(String matricula_honra) {
        this.matricula_honra = matricula_honra;
    }
}
