package com.jalrolix.manwa.model;

/**
 * Credentials a request is signed with before or after login: the guest values or the session's
 * user id and tokens (AccountSession.getPreLogin).
 */
public class PreLogin {
    public String user;
    public String token;
    public String account_type;
    public String access_token;
}
