package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mobile carrier the account can use (account.telco_support).
 */
public class Telco implements Serializable {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
