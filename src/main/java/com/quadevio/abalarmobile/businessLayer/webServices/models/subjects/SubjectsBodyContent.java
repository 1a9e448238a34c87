/*
 * Carries one codMatricula as a primitive long, so an unset value reads and serializes as 0, never
 * null.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.subjects;

public class SubjectsBodyContent {

    private long codMatricula;

    public long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(long codMatricula) {
        this.codMatricula = codMatricula;
    }
}
