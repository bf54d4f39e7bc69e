/*
 * Holds shared static endpoint settings; MainUrl is built from Base_Url once, at class
 * initialization, so later changes to Base_Url do not update it.
 */
package com.belnolix.tv.utils;

public class Constant {

    public static String Base_Url = "https://media-portal.example/streamapp/";
    public static String MainUrl = Base_Url+"apis/api.php?";

    public static String admob_id = "";
    public static String App_id = "4";

}
