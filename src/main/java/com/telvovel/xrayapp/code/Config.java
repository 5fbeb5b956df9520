/*
 * Static string settings: advertising account and unit identifiers, plus the key text held by
 * NAME_ELEMENT.
 */
package com.telvovel.xrayapp.code;

public class Config {
    public static String StartappDevID = "YOUR_STARTAPP_DEV_ID";
    public static String StartAppID = "YOUR_STARTAPP_APP_ID";
    public static String AdmobBanner = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static String AdmobFullBanner = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String NAME_ELEMENT = "ELEMENT_ID";
}
