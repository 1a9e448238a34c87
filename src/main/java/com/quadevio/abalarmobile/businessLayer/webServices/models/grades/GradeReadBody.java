package com.quadevio.abalarmobile.businessLayer.webServices.models.grades;

import com.google.gson.annotations.SerializedName;

/**
 * Body of setGradesRead. Gson writes the content under the key "setGradesRead", with language
 * beside it.
 */
public class GradeReadBody {

    @SerializedName("setGradesRead")
    private GradeReadBodyContent gradeReadBodyContent;
    private String language;

    public void setGradeReadBodyContent(GradeReadBodyContent gradeReadBodyContent) {
        this.gradeReadBodyContent = gradeReadBodyContent;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
