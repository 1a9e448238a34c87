/*
 * Declares no fields, so Gson writes an instance as an empty JSON object.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models;

public class LoginBodyContent {
}
