/*
 * Serializable member state: achievement and level names, a level code, a nested MetricObj and two
 * int counters, all set without validation.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;

public class MemberObj implements Serializable {

  private String achievement_name;
  private String level_code;
  private String level_name;
  /**
   * MetricObj is also Serializable, so it is written with the member. It stays null unless it is
   * set or filled in during deserialization.
   */
  private MetricObj metric;
  /**
   * An explicit zero, the same as the int default. Neither setter enforces a range, so negative
   * values are stored as given.
   */
  private int metric_val = 0;
  private int current_col = 0;

  public String getAchievement_name() {
    return achievement_name;
  }

  public int getCurrent_col() {
    return current_col;
  }

  public String getLevel_code() {
    return level_code;
  }

  public String getLevel_name() {
    return level_name;
  }

  public MetricObj getMetric() {
    return metric;
  }

  public int getMetric_val() {
    return metric_val;
  }

  public void setAchievement_name(String achievement_name) {
    this.achievement_name = achievement_name;
  }

  public void setCurrent_col(int current_col) {
    this.current_col = current_col;
  }

  public void setLevel_code(String level_code) {
    this.level_code = level_code;
  }

  public void setLevel_name(String level_name) {
    this.level_name = level_name;
  }

  public void setMetric(MetricObj metric) {
    this.metric = metric;
  }

  public void setMetric_val(int metric_val) {
    this.metric_val = metric_val;
  }
}
