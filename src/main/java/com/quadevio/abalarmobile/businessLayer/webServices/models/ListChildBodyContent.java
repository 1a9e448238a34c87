/*
 * Has no fields; when set on a body, Gson writes it as an empty object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class ListChildBodyContent {
}
