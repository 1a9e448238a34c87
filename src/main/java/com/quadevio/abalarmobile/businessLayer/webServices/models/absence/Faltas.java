package com.quadevio.abalarmobile.businessLayer.webServices.models.absence;

/**
 * Faltas Class
 * <p>
 * This class represents the detailed information related to a particular absence.
 *
 */
public class Faltas {

	/**
	 * No field is annotated, so each name must match the response key exactly. A mismatched name
	 * stays null after parsing.
	 */
	private Long codProfesor;
	private Long codMateria;
	/**
	 * data is a Long, so a non-numeric value in the response makes Gson throw while parsing. Any
	 * key missing from the response leaves its field null.
	 */
	private Long data;
	private String inicioSesion;
	private String finSesion;

	/**
	 * Getter for codProfesor.
	 *
	 * @return Long with the codProfesor
	 */
	public Long getCodProfesor() {
		return codProfesor;
	}

	/**
	 * Setter of the codProfesor.
	 *
	 * @param codProfesor with the codProfesor
	 */
	public void setCodProfesor(Long codProfesor) {
		this.codProfesor = codProfesor;
	}

	/**
	 * Getter for subject code
	 *
	 * @return Long with the absence subject code
	 */
	public Long getCodMateria() {
		return codMateria;
	}

	/**
	 * Setter for codMateria
	 *
	 * @param codMateria with the absence subject code
     */
	public void setCodMateria(Long codMateria) {
		this.codMateria = codMateria;
	}

	/**
	 * Getter for absence date
	 *
	 * @return Long with the absence date
	 */
	public Long getData() {
		return data;
	}

	/**
	 * Setter for absence date
	 *
	 * @param data with the absence date
     */
	public void setData(Long data) {
		this.data = data;
	}

	/**
	 * Getter for inicioSesion.
	 *
	 * @return String with the inicioSesion
	 */
	public String getInicioSesion() {
		return inicioSesion;
	}

	/**
	 * Setter for inicioSesion.
	 *
	 * @param inicioSesion with the inicioSesion
     */
	public void setInicioSesion(String inicioSesion) {
		this.inicioSesion = inicioSesion;
	}

	/**
	 * Getter for finSesion
	 *
	 * @return String with the finSesion
	 */
	public String getFinSesion() {
		return finSesion;
	}

	/**
	 * Setter for finSesion
	 *
	 * @param finSesion with the finSesion
     */
	public void setFinSesion(String finSesion) {
		this.finSesion = finSesion;
	}
}
