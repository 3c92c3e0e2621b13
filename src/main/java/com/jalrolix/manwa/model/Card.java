package com.jalrolix.manwa.model;

import java.io.Serializable;

/** A telco scratch card to top up coins with: the carrier, the card serial and its code (pin). */
public class Card implements Serializable {
    private String telco;
    private String serial;
    private String pin;

    public Card(String telco, String serial, String pin) {
        this.telco = telco;
        this.serial = serial;
        this.pin = pin;
    }

    public String getTelco() {
        return telco;
    }

    public String getSerial() {
        return serial;
    }

    public String getPin() {
        return pin;
    }
}
