/*
 * Holds an evaluation code fixed at construction, a title and a mutable read flag, the same fields
 * as Evaluation but without Parcelable support.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class NewEvaluation {
    private final long evaluationCode;
    private String title;
    private boolean read;

    public NewEvaluation(long evaluationCode, String title, boolean read) {
        this.evaluationCode = evaluationCode;
        this.title = title;
        this.read = read;
    }

    public long getEvaluationCode() {
        return evaluationCode;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
