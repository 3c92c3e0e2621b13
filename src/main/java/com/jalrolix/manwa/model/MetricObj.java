/*
 * Serializable pair of int counters for listening and reading times, nested in MemberObj. Both
 * start at 0 and are set without checks.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;

public class MetricObj implements Serializable {

  private int listening_times;
  private int reading_times;

  public int getListening_times() {
    return listening_times;
  }

  public int getReading_times() {
    return reading_times;
  }

  public void setListening_times(int listening_times) {
    this.listening_times = listening_times;
  }

  public void setReading_times(int reading_times) {
    this.reading_times = reading_times;
  }
}
