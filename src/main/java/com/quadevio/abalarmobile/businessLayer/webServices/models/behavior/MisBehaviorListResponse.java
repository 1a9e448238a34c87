/*
 * Top-level holder whose single result field carries a MisBehaviourList; result stays null when
 * the parsed data has no result key.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.behavior;

public class MisBehaviorListResponse {
    public MisBehaviourList result;

    public MisBehaviourList getResult() {
        return result;
    }

    public void setResult(MisBehaviourList result) {
        this.result = result;
    }
}
