/*
 * Holds nine on/off switches for one child, five for kinds of notification and four for transport
 * directions, all on by default, and passes them between Android components as a Parcelable.
 * writeToParcel packs the switches into one boolean array in a fixed order, and the Parcel
 * constructor unpacks the same positions, so the two must change together.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationState implements Parcelable {

    private boolean mNotificationsActived;
    private boolean mMarcksNotificationActived;
    private boolean mAbsencesActived;
    private boolean mMisBehaviorsActived;
    private boolean mOtherNotificationsActived;

    private boolean upGoTransport;
    private boolean upBackTransport;
    private boolean downGoTransport;
    private boolean downBackTransport;

    /**
     * Every flag starts enabled, so nothing is switched off until a setter is called.
     */
    public NotificationState(){
        super();
        mNotificationsActived = true;
        mMarcksNotificationActived = true;
        mAbsencesActived = true;
        mMisBehaviorsActived = true;
        mOtherNotificationsActived = true;
        upGoTransport = true;
        upBackTransport = true;
        downGoTransport = true;
        downBackTransport = true;
    }

    public NotificationState(Parcel in){
        // The length and index order must match writeToParcel. readBooleanArray fills this
        // preallocated array of nine, and indexes 5 to 8 are the transport flags.
        boolean[] booleans = new boolean[9];
        in.readBooleanArray(booleans);
        mNotificationsActived = booleans[0];
        mMarcksNotificationActived = booleans[1];
        mAbsencesActived = booleans[2];
        mMisBehaviorsActived = booleans[3];
        mOtherNotificationsActived = booleans[4];
        upGoTransport = booleans[5];
        upBackTransport = booleans[6];
        downGoTransport = booleans[7];
        downBackTransport = booleans[8];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position in this array is the parcel format. Inserting a flag in the middle shifts every
        // later value for the reader.
        boolean[] booleans = new boolean[]{mNotificationsActived, mMarcksNotificationActived, mAbsencesActived, mMisBehaviorsActived, mOtherNotificationsActived,
        upGoTransport, upBackTransport, downGoTransport, downBackTransport};
        dest.writeBooleanArray(booleans);
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds only booleans and no file descriptors.
        return 0;
    }

    /**
     * Android calls this to rebuild states read from a Parcel, including arrays of them.
     */
    public static final Creator<NotificationState> CREATOR = new Creator<NotificationState>() {
        @Override
        public NotificationState createFromParcel(Parcel in) {
            return new NotificationState(in);
        }

        @Override
        public NotificationState[] newArray(int size) {
            return new NotificationState[size];
        }
    };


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

    public boolean isNotificationsActived() {
        return mNotificationsActived;
    }

    public void setNotificationsActived(boolean activeNotifications) {
        this.mNotificationsActived = activeNotifications;
    }

    public boolean isMarcksNotificationActived() {
        return mMarcksNotificationActived;
    }

    public void setMarcksNotificationActived(boolean marcksNotificationActived) {
        this.mMarcksNotificationActived = marcksNotificationActived;
    }

    public boolean isAbsencesActived() {
        return mAbsencesActived;
    }

    public void setAbsencesActived(boolean absencesActived) {
        this.mAbsencesActived = absencesActived;
    }

    public boolean isMisBehaviorsActived() {
        return mMisBehaviorsActived;
    }

    public void setMisBehaviorsActived(boolean misBehaviorsActived) {
        this.mMisBehaviorsActived = misBehaviorsActived;
    }

    public boolean isOtherNotificationsActived() {
        return mOtherNotificationsActived;
    }

    public void setOtherNotificationsActived(boolean otherNotificationsActived) {
        this.mOtherNotificationsActived = otherNotificationsActived;
    }
}
