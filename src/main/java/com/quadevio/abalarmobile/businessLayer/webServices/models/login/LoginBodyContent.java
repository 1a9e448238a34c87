/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.quadevio.abalarmobile.businessLayer.webServices.models.login;

public class LoginBodyContent {
}
