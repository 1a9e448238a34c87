/*
 * Groups one grade report: the grade rows, averages, aptitudes, modifiers, an observation text, a
 * promotion string and a string about hiding subject grades. Lists are stored by reference exactly
 * as passed, so later changes a caller makes to a list show through the getter. Every field is
 * null until set.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import com.quadevio.abalarmobile.businessLayer.webServices.models.grades.GradesAverage;

import java.util.List;

public class GradeListObservations {

    private List<GradesAverage> average;
    private List<Aptitude> capacidades;
    private String observacion;
    /**
     * promociona and ocultarCalificacionsMaterias are kept as strings, not booleans; nothing here
     * reads or checks their contents.
     */
    private String promociona;
    private List<Modifier> modifiers;
    private List<Grade> records;
    private String ocultarCalificacionsMaterias;

    public List<Aptitude> getCapacidades() {
        return capacidades;
    }

    public void setCapacidades(List<Aptitude> capacidades) {
        this.capacidades = capacidades;
    }

    public List<Grade> getRecords() {
        return records;
    }

    public void setRecords(List<Grade> records) {
        this.records = records;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getPromociona() {
        return promociona;
    }

    public void setPromociona(String promociona) {
        this.promociona = promociona;
    }

    public List<Modifier> getModifiers() {
        return modifiers;
    }

    public void setModifiers(List<Modifier> modifiers) {
        this.modifiers = modifiers;
    }

    public List<GradesAverage> getAverage() {
        return average;
    }

    public void setAverage(List<GradesAverage> average) {
        this.average = average;
    }

    public String getOcultarCalificacionsMaterias() {
        return ocultarCalificacionsMaterias;
    }

    public void setOcultarCalificacionsMaterias(String ocultarCalificacionsMaterias) {
        this.ocultarCalificacionsMaterias = ocultarCalificacionsMaterias;
    }
}
