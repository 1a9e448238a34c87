/*
 * Body model holding one codMatricula value; being a primitive long, it reads 0 until
 * setCodMatricula is called.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Class to SubjectBodyContent
 */

public class SubjectsBodyContent {

    // VARIABLES
    private long codMatricula;

    //METHODS
    public long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(long codMatricula) {
        this.codMatricula = codMatricula;
    }
}
