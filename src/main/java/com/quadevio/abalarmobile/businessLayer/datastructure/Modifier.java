/*
 * Holds an entry tied to an enrollment and a subject: both codes as boxed Longs, and the grade,
 * its description, the subject description, a request and an honors result, all as strings with
 * plain getters and setters.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class Modifier {

    /**
     * Both codes stay null until set; compare them with equals, since == on Long checks identity
     * and can fail for equal values outside the small cached range.
     */
    private Long enrollmentCode;
    private Long subjectCode;
    /**
     * grade is a String, unlike the Float mark in Grade, so any numeric handling happens outside
     * this class.
     */
    private String grade;
    private String subjectDesc;
    private String request;
    private String honorsResult;
    private String gradeDesc;

    public Long getEnrollmentCode() {
        return enrollmentCode;
    }

    public void setEnrollmentCode(Long enrollmentCode) {
        this.enrollmentCode = enrollmentCode;
    }

    public Long getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(Long subjectCode) {
        this.subjectCode = subjectCode;
    }

    public String getHonorsResult() {
        return honorsResult;
    }

    public void setHonorsResult(String honorsResult) {
        this.honorsResult = honorsResult;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSubjectDesc() {
        return subjectDesc;
    }

    public void setSubjectDesc(String subjectDesc) {
        this.subjectDesc = subjectDesc;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getGradeDesc() {
        return gradeDesc;
    }

    public void setGradeDesc(String gradeDesc) {
        this.gradeDesc = gradeDesc;
    }
}
