/*
 * Serializable holder for an int VIP flag and SMS and telco strings, stored without checks.
 * PackageSubcribe carries the same three fields.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;

public class SyntaxObj implements Serializable {

  private int is_vip;
  private String sms;
  private String telco;

  public int getIs_vip() {
    return is_vip;
  }

  public String getSms() {
    return sms;
  }

  public String getTelco() {
    return telco;
  }

  public void setIs_vip(int is_vip) {
    this.is_vip = is_vip;
  }

  public void setSms(String sms) {
    this.sms = sms;
  }

  public void setTelco(String telco) {
    this.telco = telco;
  }
}
