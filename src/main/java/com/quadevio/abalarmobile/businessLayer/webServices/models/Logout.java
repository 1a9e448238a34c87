/*
 * No fields; Gson writes it as an empty object in the logout member of LogoutBody.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class Logout {
}
