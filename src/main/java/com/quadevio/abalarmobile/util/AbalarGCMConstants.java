/*
 * Holds the intent keys and category values that NewReceiveService reads to tell notification
 * broadcasts from error broadcasts.
 */
package com.quadevio.abalarmobile.util;

/**
 * Constants for GCM Registration
 */
public class AbalarGCMConstants
{
    public static final String INTENT_SERVER_ACK = "com.quadevio.REGISTER_ACK";

    public static final String PARAM_CATEGORY = "category";

    public static final String CATEGORY_NOTIF_RECEIVER = "AMPNS_NOTIF_RECEIVER";

    public static final String CATEGORY_ERROR = "AMPNS_ERROR";

    public static final String PARAM_ERROR_DESC = "error";

}
