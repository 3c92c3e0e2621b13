package com.jalrolix.manwa.model;

/**
 * Login type codes are strings, so compare them with equals(), not ==.
 */
public class AccountType {
    /*1 : user, email,
    2: fb,
    3: mobile phone,
    4: google*/

    public final static  String EMAIL = "1";

    public final static  String FACEBOOK = "2";
    public final static  String MOBILE = "3";
    public final static  String GOOGLE = "4";

}
