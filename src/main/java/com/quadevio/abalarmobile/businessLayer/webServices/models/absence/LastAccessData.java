package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

/**
 * Plain reply of ultimo-acceso-servizo: {"result":"dd/MM/yyyy HH:mm"}.
 */
public class LastAccessData {

    private String result;

    public String getResult() {
        return result;
    }
}
