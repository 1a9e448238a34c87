/*
 * A plain mutable record for one absence: subject, teacher, session start and end times as
 * strings, a fault description, two dates and a justification state. Fields are only read and
 * written through getters and setters, with no validation and no logic linking one field to
 * another.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

import java.util.Date;

public class Absence {
    /**
     * Justification states read back through getJustify; setJustify does not check its argument,
     * so any int outside 0 to 2 is stored as given.
     */
    public static final int NO_JUSTIFY = 0;
    public static final int JUSTIFY_PENDANT = 1;
    public static final int JUSTIFIED = 2;

    private Long codTipoMateria;
    private Long codXustificacion;
    /**
     * Both Date fields hold the reference passed to the setter, so a caller that changes that Date
     * afterwards also changes the value seen here.
     */
    private Date insertionDate;
    private String mEndSession;
    private String mFaultDescription;
    private String mStartSession;
    private String mSubjectDescription;
    private String mTeacherName;
    private Date mDate;
    /**
     * mCanBeJustified starts false and is set on its own; nothing ties it to mJustify.
     */
    private boolean mCanBeJustified;
    /**
     * isNew is a boxed Boolean starting false; setIsNew accepts null, after which getIsNew returns
     * null and unboxing that result throws NullPointerException.
     */
    private Boolean isNew = false;
    /**
     * mJustify starts at 0, which equals NO_JUSTIFY, so a new absence reads as not justified until
     * setJustify is called.
     */
    private int mJustify;
    /**
     * The two primitive codes start at 0, while codTipoMateria and codXustificacion are boxed and
     * stay null until set.
     */
    private long mSubjectCode;
    private long mTeacherCode;

    public Long getCodTipoMateria() {
        return codTipoMateria;
    }

    public void setCodTipoMateria(Long codTipoMateria) {
        this.codTipoMateria = codTipoMateria;
    }

    public Long getCodXustificacion() {
        return codXustificacion;
    }

    public void setCodXustificacion(Long codXustificacion) {
        this.codXustificacion = codXustificacion;
    }

    public long getSubjectCode() {
        return mSubjectCode;
    }

    public void setSubjectCode(long mSubjectCode) {
        this.mSubjectCode = mSubjectCode;
    }

    public String getSubjectDescription() {
        return mSubjectDescription;
    }

    public void setSubjectDescription(String mSubjectDescription) {
        this.mSubjectDescription = mSubjectDescription;
    }

    public long getTeacherCode() {
        return mTeacherCode;
    }

    public void setTeacherCode(long mTeacherCode) {
        this.mTeacherCode = mTeacherCode;
    }

    public void setTeacherName(String mTeacherName) {
        this.mTeacherName = mTeacherName;
    }

    public String getFaultDescription() {
        return mFaultDescription;
    }

    public void setFaultDescription(String mFaultDescription) {
        this.mFaultDescription = mFaultDescription;
    }

    public String getStartSession() {
        return mStartSession;
    }

    public void setStartSession(String mStartSession) {
        this.mStartSession = mStartSession;
    }

    public String getEndSession() {
        return mEndSession;
    }

    public void setEndSession(String mEndSession) {
        this.mEndSession = mEndSession;
    }

    public int getJustify() {
        return mJustify;
    }

    public void setJustify(int mJustify) {
        this.mJustify = mJustify;
    }

    public Date getDate() {
        return mDate;
    }

    public void setDate(Date mDate) {
        this.mDate = mDate;
    }

    public boolean canBeJustified() {

        return mCanBeJustified;
    }

    public void setCanBeJustified(boolean mCanBeJustified) {
        this.mCanBeJustified = mCanBeJustified;
    }

    public Boolean getIsNew() {
        return isNew;
    }

    public void setIsNew(Boolean isNew) {
        this.isNew = isNew;
    }

    public Date getInsertionDate() {
        return insertionDate;
    }

    public void setInsertionDate(Date insertionDate) {
        this.insertionDate = insertionDate;
    }
}
