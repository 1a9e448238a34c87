/*
 * Holds notification switches: one general flag, four category flags for marks, absences,
 * misbehaviors and other notifications, and four transport flags. Each is a separate primitive
 * boolean with its own getter and setter. The general flag does not change or override the others
 * here, so any combining of them happens in the code that reads them.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class NewNotificationState {

    /**
     * All five notification flags start true, so a new instance has every notification on until a
     * setter turns one off.
     */
    private boolean mNotificationsActived = true;

    private boolean mMarcksNotificationActived = true;
    private boolean mAbsencesActived = true;
    private boolean mMisBehaviorsActived = true;
    private boolean mOtherNotificationsActived = true;

    /**
     * The four transport flags start false, the opposite default from the notification flags, so a
     * new instance starts with all four off.
     */
    private boolean upGoTransport = false;
    private boolean upBackTransport = false;
    private boolean downGoTransport = false;
    private boolean downBackTransport = false;
    

    public boolean isUpGoTransport() {
        return upGoTransport;
    }

    public void setUpGoTransport(boolean upGoTransport) {
        this.upGoTransport = upGoTransport;
    }

    public boolean isUpBackTransport() {
        return upBackTransport;
    }

    public void setUpBackTransport(boolean upBackTransport) {
        this.upBackTransport = upBackTransport;
    }

    public boolean isDownGoTransport() {
        return downGoTransport;
    }

    public void setDownGoTransport(boolean downGoTransport) {
        this.downGoTransport = downGoTransport;
    }

    public boolean isDownBackTransport() {
        return downBackTransport;
    }

    public void setDownBackTransport(boolean downBackTransport) {
        this.downBackTransport = downBackTransport;
    }



    /**
     * Returns only the general flag; it is not derived from the category flags, so it can be false
     * while they are true.
     */
    public boolean isNotificationsActived() {
        return mNotificationsActived;
    }

    public void setNotificationsActived(boolean mNotificationsActived) {
        this.mNotificationsActived = mNotificationsActived;
    }

    public boolean isMarcksNotificationActived() {
        return mMarcksNotificationActived;
    }

    public void setMarcksNotificationActived(boolean mMarcksNotificationActived) {
        this.mMarcksNotificationActived = mMarcksNotificationActived;
    }

    public boolean isAbsencesActived() {
        return mAbsencesActived;
    }

    public void setAbsencesActived(boolean mAbsencesActived) {
        this.mAbsencesActived = mAbsencesActived;
    }

    public boolean isMisBehaviorsActived() {
        return mMisBehaviorsActived;
    }

    public void setMisBehaviorsActived(boolean mMisBehaviorsActived) {
        this.mMisBehaviorsActived = mMisBehaviorsActived;
    }

    public boolean isOtherNotificationsActived() {
        return mOtherNotificationsActived;
    }

    public void setOtherNotificationsActived(boolean mOtherNotificationsActived) {
        this.mOtherNotificationsActived = mOtherNotificationsActived;
    }
}
