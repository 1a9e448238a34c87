package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

import com.google.gson.annotations.SerializedName;

/**
 * AbsencesBody Class
 * <p>
 * This class is used to build the body for getAbsencesList service.
 *
 */
public class AbsencesBody {

	/**
	 * The JSON key "list-absences" contains a hyphen and cannot be a Java name, so the annotation
	 * maps it. Renaming this field leaves the key unchanged.
	 */
	@SerializedName("list-absences")
	private AbsencesBodyContent listAbsences;

	/**
	 * This field has no annotation, so its name is the JSON key. Renaming it changes the request.
	 */
	private String language;

	/**
	 * Getter for listAbsences
	 *
	 * @return a AbsencesBodyContent with getAbsencesList service parameters
	 */
	public AbsencesBodyContent getListAbsences() {
		return listAbsences;
	}

	/**
	 * Setter for listAbsences
	 *
	 * @param listAbsences with the getAbsencesList service parameters
     */
	public void setListAbsences(AbsencesBodyContent listAbsences) {
		this.listAbsences = listAbsences;
	}

	/**
	 * Getter for language
	 *
	 * @return String with the current language
     */
	public String getLanguage() {
		return language;
	}

	/**
	 * Setter for language.
	 *
	 * @param language with the current language
     */
	public void setLanguage(String language) {
		this.language = language;
	}
}
