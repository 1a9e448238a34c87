/*
 * Holds one disciplinary record: behaviour type, sanctioning entity, description, disciplinary
 * action, observations, a reoffending flag and a code. The date is kept twice, as a String in
 * mMisbehaviorDate and as a Date in mDate, each with its own setter and nothing keeping the two in
 * step.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.Date;

public class Misbehavior {

    private String mBehaviourType;
    private String mSanctioningEntity;
    private String mDescription;
    private String mDisciplinaryAction;
    private String mObservations;
    /**
     * Set through setmMisbehaviorDate; callers that need both forms of the date must call that
     * method and setDate separately.
     */
    private String mMisbehaviorDate;
    private Date mDate;
    /**
     * mReoffending starts false, while behaviourCode is boxed and stays null until set.
     */
    private boolean mReoffending;
    private Long behaviourCode;


    public Long getBehaviourCode() {
        return behaviourCode;
    }

    public void setBehaviourCode(Long behaviourCode) {
        this.behaviourCode = behaviourCode;
    }

    public String getBehaviourType() {
        return mBehaviourType;
    }

    public void setBehaviourType(String mBehaviourType) {
        this.mBehaviourType = mBehaviourType;
    }

    public String getSanctioningEntity() {
        return mSanctioningEntity;
    }

    public void setSanctioningEntity(String mSanctioningEntity) {
        this.mSanctioningEntity = mSanctioningEntity;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getDisciplinaryAction() {
        return mDisciplinaryAction;
    }

    public void setDisciplinaryAction(String mDisciplinaryAction) {
        this.mDisciplinaryAction = mDisciplinaryAction;
    }

    public String getObservations() {
        return mObservations;
    }

    public void setObservations(String mObservations) {
        this.mObservations = mObservations;
    }

    public boolean isReoffending() {
        return mReoffending;
    }

    public void setReoffending(boolean mReoffending) {
        this.mReoffending = mReoffending;
    }


    public String getmMisbehaviorDate() {
        return mMisbehaviorDate;
    }

    public void setmMisbehaviorDate(String mMisbehaviorDate) {
        this.mMisbehaviorDate = mMisbehaviorDate;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

}
