/*
 * Response wrapper that maps the key result onto a MisBehaviourList.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class MisBehaviorListResponse {

    /**
     * The field is public, so it can be read or replaced without going through the accessors.
     */
    public MisBehaviourList result;

    public MisBehaviourList getResult() {
        return result;
    }

    public void setResult(MisBehaviourList result) {
        this.result = result;
    }
}
