package com.quadevio.abalarmobile.businessLayer.webServices.models;

/**
 * Selected-state icon object of a chat group, read from the "icon-sel" key of ChatGroup. No member
 * of it is read by the app, so it carries no fields.
 */
public class IconSel {
}
