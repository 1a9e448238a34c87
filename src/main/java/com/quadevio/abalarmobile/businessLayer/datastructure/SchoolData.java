/*
 * Groups a school's identifying and contact details in twelve public String fields, read and
 * written directly, with no accessors or defaults.
 */
package com.quadevio.abalarmobile.businessLayer.datastructure;

public class SchoolData {

    public String Name;
    public String CIF;
    public String Address;
    public String PostalCode;
    public String Locality;
    public String Conceil;
    public String Province;
    public String Phone;
    public String Fax;
    public String Mail;
    public String Web;
    public String Description;
}
