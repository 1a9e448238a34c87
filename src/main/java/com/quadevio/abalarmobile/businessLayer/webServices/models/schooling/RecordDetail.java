/*
 * Represents one entry of detalleExpediente in RecordDetailsResponse, holding its identifiers,
 * descMateria, lists of RecordGrade, RecordModifiers and RecordAmbit, and two single values,
 * singleAmbit and currentGrade. The only constructor copies another instance and fills singleAmbit
 * from the first element of ambito.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

import java.util.List;

public class RecordDetail {

    private Long codMatricula;
    private Long codMateria;
    private Integer ordenPresentacion;
    private String pendente;
    private String descMateria;
    private List<RecordGrade> calificacions;
    private List<RecordModifiers> modificadores;
    private List<RecordAmbit> ambito;
    private RecordAmbit singleAmbit;
    /**
     * The constructor copies this as is, and otherwise only its setter changes it; nothing in this
     * class picks it from calificacions.
     */
    private RecordGrade currentGrade;

    /**
     * The copy is shallow: the three lists and currentGrade are shared references, so changing a
     * list through either object changes it for both. A null argument throws NullPointerException
     * on the first field read.
     */
    public RecordDetail (RecordDetail regRecordDetail) {
        codMatricula = regRecordDetail.codMatricula;
        codMateria = regRecordDetail.codMateria;
        ordenPresentacion = regRecordDetail.ordenPresentacion;
        pendente = regRecordDetail.pendente;
        descMateria = regRecordDetail.descMateria;
        calificacions = regRecordDetail.calificacions;
        modificadores = regRecordDetail.modificadores;
        currentGrade = regRecordDetail.currentGrade;
        // When ambito is null or empty, both ambito and singleAmbit stay null in the copy, even if
        // the source had singleAmbit set; with ambito holding [A, B], the copy gets the same list
        // and singleAmbit A.
        if (regRecordDetail.ambito != null && !regRecordDetail.ambito.isEmpty()) {
            ambito = regRecordDetail.ambito;
            singleAmbit = regRecordDetail.ambito.get(0);
        }
    }

    public RecordGrade getCurrentGrade() {
        return currentGrade;
    }

    public void setCurrentGrade(RecordGrade currentGrade) {
        this.currentGrade = currentGrade;
    }

    public List<RecordModifiers> getModificadores() {
        return modificadores;
    }

    public void setModificadores(List<RecordModifiers> modificadores) {
        this.modificadores = modificadores;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodMateria() {
        return codMateria;
    }

    public void setCodMateria(Long codMateria) {
        this.codMateria = codMateria;
    }

    public Integer getOrdenPresentacion() {
        return ordenPresentacion;
    }

    public void setOrdenPresentacion(Integer ordenPresentacion) {
        this.ordenPresentacion = ordenPresentacion;
    }

    public String getPendente() {
        return pendente;
    }

    public void setPendente(String pendente) {
        this.pendente = pendente;
    }

    public String getDescMateria() {
        return descMateria;
    }

    public void setDescMateria(String descMateria) {
        this.descMateria = descMateria;
    }

    public List<RecordGrade> getCalificacions() {
        return calificacions;
    }

    public void setCalificacions(List<RecordGrade> calificacions) {
        this.calificacions = calificacions;
    }

    public List<RecordAmbit> getAmbito() {
        return ambito;
    }

    public void setAmbito(List<RecordAmbit> ambito) {
        this.ambito = ambito;
    }

    public RecordAmbit getSingleAmbit() {
        return singleAmbit;
    }

    public void setSingleAmbit(RecordAmbit singleAmbit) {
        this.singleAmbit = singleAmbit;
    }
}
