/*
 * Gson-mapped promotion message with an int show flag, which isIs_show exposes as a boolean.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

public class Promotion {

  @SerializedName("is_show")
  private int is_show;

  @SerializedName("msg")
  private String msg;

  public String getMsg() {
    return msg;
  }

  public boolean isIs_show() {
    // Only exactly 1 counts as shown: 0, 2 or a missing key all give false.
    return is_show == 1;
  }

  public void setIs_show(int is_show) {
    this.is_show = is_show;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }
}
