/*
 * Callback that receives the id of the chosen evaluation.
 */
package com.quadevio.abalarmobile.fragments.interfaces;

public interface EvaluationListener {
    void onEvaluationSelected(int evaluationID);
}
