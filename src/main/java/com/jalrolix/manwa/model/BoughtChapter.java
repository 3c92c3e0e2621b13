/*
 * Holds the outcome of buying a chapter: a read flag, a message, SMS text, a telco name and a type
 * code, with a plain getter and setter each. It is Serializable, and with no @SerializedName its
 * JSON keys must match the field names.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;

public class BoughtChapter implements Serializable {
    private int is_read;
    private String msg;
    private String sms;
    private String telco;
    private int type;

    public int getIs_read() {
        return this.is_read;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getSms() {
        return this.sms;
    }

    public String getTelco() {
        return this.telco;
    }

    public int getType() {
        return this.type;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public void setType(int type) {
        this.type = type;
    }
}
