/*
 * Combines the per-item RecordDetail list, a RecordEvaluation list, the promociona String and an
 * EnrollmentDetails summary into one object, each reached through a plain getter and setter.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

import java.util.List;

/**
 * Model to represent Grades Service response from Schooling.
 */

public class RecordDetailsResponse {

    /**
     * Either list is null, not empty, when the reply leaves it out, so loops over them need a null
     * check first.
     */
    private List<RecordDetail> detalleExpediente;
    private List<RecordEvaluation> avaliacions;
    /**
     * Kept as raw text; nothing here turns it into a boolean.
     */
    private String promociona;
    private EnrollmentDetails detalleMatricula;

    public List<RecordDetail> getDetalleExpediente() {
        return detalleExpediente;
    }

    public void setDetalleExpediente(List<RecordDetail> detalleExpediente) {
        this.detalleExpediente = detalleExpediente;
    }

    public List<RecordEvaluation> getAvaliacions() {
        return avaliacions;
    }

    public void setAvaliacions(List<RecordEvaluation> avaliacions) {
        this.avaliacions = avaliacions;
    }

    public String getPromociona() {
        return promociona;
    }

    public void setPromociona(String promociona) {
        this.promociona = promociona;
    }

    public EnrollmentDetails getDetalleMatricula() {
        return detalleMatricula;
    }

    public void setDetalleMatricula(EnrollmentDetails detalleMatricula) {
        this.detalleMatricula = detalleMatricula;
    }
}
