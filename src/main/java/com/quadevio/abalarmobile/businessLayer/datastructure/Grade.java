/*
 * Carries one row of a grade listing: subject code and name, course name, a mark and its text,
 * summaries, honors and several flags. Heading fields (header, headerMark, headerMarkDesc,
 * showHeader) sit beside the subject fields in the same object, so one instance can carry both a
 * heading and a grade. There is no logic beyond getters and setters.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class Grade {

    private long type;
    private String header;
    /**
     * headerMark is a primitive float that starts at 0.0, whereas mark is a boxed Float that stays
     * null until set, so only mark can be null.
     */
    private float headerMark;
    private String headerMarkDesc;
    /**
     * showHeader starts false, but getShowHeader unboxes it, so once setShowHeader(Boolean) has
     * been given null, the getter throws NullPointerException.
     */
    private Boolean showHeader = false;
    private long subjectCode;
    private String subjectDesc;
    private String nomeCurso;
    /**
     * hasAmbit starts false, but its Boolean setter also accepts null.
     */
    private Boolean hasAmbit = false;
    private Float mark;
    private String markDesc;
    private String summary;
    private String extraordinarySummary;
    private String honors;
    /**
     * conv, avaliable and pendente have no default and stay null until set, so unboxing them
     * straight after construction throws.
     */
    private Long conv;
    private Boolean avaliable;
    private Boolean pendente;


    public String getNomeCurso() {
        return nomeCurso;
    }

    public void setNomeCurso(String nomeCurso) {
        this.nomeCurso = nomeCurso;
    }

    public Boolean getPendente() {
        return pendente;
    }

    public void setPendente(Boolean pendente) {
        this.pendente = pendente;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public float getHeaderMark() {
        return headerMark;
    }

    public void setHeaderMark(float headerMark) {
        this.headerMark = headerMark;
    }

    public String getHeaderMarkDesc() {
        return headerMarkDesc;
    }

    public void setHeaderMarkDesc(String headerMarkDesc) {
        this.headerMarkDesc = headerMarkDesc;
    }

    public boolean getShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public long getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(long subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public Float getMark() {
        return mark;
    }

    public void setMark(Float mark) {
        this.mark = mark;
    }

    public String getMarkDesc() {
        return markDesc;
    }

    public void setMarkDesc(String markDesc) {
        this.markDesc = markDesc;
    }

    public Boolean getHasAmbit() {
        return hasAmbit;
    }

    public void setHasAmbit(Boolean hasAmbit) {
        this.hasAmbit = hasAmbit;
    }

    /**
     * Overload of setShowHeader(boolean) that Java picks when the argument is a Boolean; unlike
     * the primitive version, it can store null.
     */
    public void setShowHeader(Boolean showHeader) {
        this.showHeader = showHeader;
    }

    public Long getConv() {
        return conv;
    }

    public void setConv(Long conv) {
        this.conv = conv;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getExtraordinarySummary() {
        return extraordinarySummary;
    }

    public void setExtraordinarySummary(String extraordinarySummary) {
        this.extraordinarySummary = extraordinarySummary;
    }

    public String getHonors() {
        return honors;
    }

    public void setHonors(String honors) {
        this.honors = honors;
    }

    public Boolean getAvaliable() {
        return avaliable;
    }

    public void setAvaliable(Boolean avaliable) {
        this.avaliable = avaliable;
    }
}
