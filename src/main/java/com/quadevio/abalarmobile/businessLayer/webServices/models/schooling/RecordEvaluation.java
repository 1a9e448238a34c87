package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

/**
 * One evaluation of the "avaliacions" list of RecordDetailsResponse: {"codigo":"...",
 * "descripcion":"..."}. codigo is compared with the text of RecordGrade.codAvaliacion.
 */
public class RecordEvaluation {

    private String codigo;
    private String descripcion;

    public String getCodigo() {
        return codigo;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
