/*
 * Payload of ScheduleBody: two boxed Long identifiers, codGrupo and codMatricula, whose field
 * names are their JSON keys. Each stays null until it is set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ScheduleBodyContent {

    private Long codGrupo;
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
