/*
 * Inner payload nested by VoucherBody, holding codMatricula and codXustificacion as boxed Long
 * values that stay null until set.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.voucher;

public class VoucherBodyContent {

    private Long codMatricula;
    /**
     * Numeric here, while VoucherAbsence keeps its codes as strings.
     */
    private Long codXustificacion;

    public Long getCodMatricula() {
        return codMatricula;
    }

    public void setCodMatricula(Long codMatricula) {
        this.codMatricula = codMatricula;
    }

    public Long getCodXustificacion() {
        return codXustificacion;
    }

    public void setCodXustificacion(Long codXustificacion) {
        this.codXustificacion = codXustificacion;
    }
}
