package com.quadevio.abalarmobile.businessLayer.webServices.models.schooling;

/**
 * Model to represent modifiers in Schooling expediente service.
 */
public class RecordModifiers {
}
