package com.quadevio.abalarmobile.businessLayer.datastructure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child as the old user record (UserInfo) kept it. Only read when the old stored data is
 * converted into the new NewChild form.
 */
public class Child implements Parcelable {

    private long studentCode;

    public Child() {
        super();
    }

    /**
     * Reads what writeToParcel writes, in the same order.
     */
    protected Child(Parcel in) {
        studentCode = in.readLong();
    }

    public static final Creator<Child> CREATOR = new Creator<Child>() {
        @Override
        public Child createFromParcel(Parcel in) {
            return new Child(in);
        }

        @Override
        public Child[] newArray(int size) {
            return new Child[size];
        }
    };

    public long getStudentCode() {
        return studentCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(studentCode);
    }
}
