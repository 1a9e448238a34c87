/*
 * Request for the bookable classrooms of one centre; Gson writes both fields under their own names
 * at the top level.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.booking;

/**
 * Flat body of obter-aulas-reservables: {language, codCentro}.
 */
public class GetClassroomBookingBody {

    private String language;
    private Long codCentro;

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCodCentro(Long codCentro) {
        this.codCentro = codCentro;
    }
}
