/*
 * Aggregates one grades result: two free-text Strings (observacion and promociona), four lists of
 * ServiceAptitude, ServiceGrade, ServiceModifier and GradesAverage entries, and the
 * ocultarCalificacionsMaterias value. Getters return the stored list references directly, so
 * changes a caller makes to a returned list are visible through this object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceAptitude;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceGrade;
import com.quadevio.abalarmobile.businessLayer.webServices.models.servicemodels.ServiceModifier;

import java.util.List;

public class GradesList {
    private String observacion;
    private String promociona;
    /**
     * Each list is null, not empty, until set, and iterating a null list throws
     * NullPointerException.
     */
    private List<ServiceAptitude> capacidades;
    private List<ServiceGrade> records;
    private List<ServiceModifier> modificadores;
    private List<GradesAverage> mediasAlumno;
    /**
     * No setter exists, so only reflection or code inside this class can assign it; as a String,
     * any flag meaning has to be interpreted by the reader.
     */
    private String ocultarCalificacionsMaterias;

    public List<ServiceAptitude> getCapacidades() {
        return capacidades;
    }

    public void setCapacidades(List<ServiceAptitude> capacidades) {
        this.capacidades = capacidades;
    }

    public String getObservacion() {
        return observacion;
    }

    public void setObservacion(String observacion) {
        this.observacion = observacion;
    }

    public List<ServiceGrade> getRecords() {
        return records;
    }

    public void setRecords(List<ServiceGrade> records) {
        this.records = records;
    }

    public String getPromociona() {
        return promociona;
    }

    public void setPromociona(String promociona) {
        this.promociona = promociona;
    }

    public List<ServiceModifier> getModificadores() {
        return modificadores;
    }

    public void setModificadores(List<ServiceModifier> modificadores) {
        this.modificadores = modificadores;
    }

    public List<GradesAverage> getMediasAlumno() {
        return mediasAlumno;
    }

    public void setMediasAlumno(List<GradesAverage> mediasAlumno) {
        this.mediasAlumno = mediasAlumno;
    }

    public String getOcultarCalificacionsMaterias() {
        return ocultarCalificacionsMaterias;
    }
}
