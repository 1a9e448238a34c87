/*
 * Holds the two identifiers sent inside ScheduleBody; both are boxed Long, so an unset one is null
 * rather than zero.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.schedule;

public class ScheduleBodyContent {

    private Long codGrupo;
    /**
     * Same name and type as codMatricula in EnrollmentData and RecordDetail.
     */
    private Long codMatricula;

    public Long getCodGrupo() {
        return codGrupo;
    }

    public void setCodGrupo(Long codGrupo) {
        this.codGrupo = codGrupo;
    }

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }
}
