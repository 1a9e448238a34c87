/*
 * Holds an evaluation's code, title and read flag, and lets Android pass it between components as
 * a Parcelable. writeToParcel writes the code, the title and the flag as a byte, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import android.os.Parcel;
import android.os.Parcelable;

public class Evaluation implements Parcelable{
    private final long evaluationCode;
    private String title;
    private boolean read;

    public Evaluation(long evaluationCode, String title, boolean read) {
        this.evaluationCode = evaluationCode;
        this.title = title;
        this.read = read;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing the order on either
     * side shifts every later value. Any nonzero byte becomes true.
     */
    public Evaluation(Parcel parcel){
        this.evaluationCode = parcel.readLong();
        this.title = parcel.readString();
        this.read = parcel.readByte() != 0;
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

    public static final Creator<Evaluation> CREATOR = new Creator<Evaluation>()
    {
        public Evaluation[] newArray(int size)
        {
            return new Evaluation[size];
        }

        public Evaluation createFromParcel(Parcel in)
        {
            return new Evaluation(in);
        }
    };

    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes read as one byte, 1 for true and 0 for false, because Parcel values are read back by
     * position and type.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(this.evaluationCode);
        dest.writeString(this.title);
        dest.writeByte((byte) (this.read ? 1 : 0));
    }
}
