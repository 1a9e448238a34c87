package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Icon object of a chat group, read from the "icon" key of ChatGroup. No member of it is read by
 * the app, so it carries no fields; Gson skips whatever the object holds.
 */
public class AbalarIcon {
}
