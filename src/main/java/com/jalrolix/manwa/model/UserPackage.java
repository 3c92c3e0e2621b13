/*
 * Groups a user's list of Package records with a current_time string that is kept unparsed.
 */
package com.jalrolix.manwa.model;

import java.util.List;

public class UserPackage {

  /**
   * Each Package here still needs setTypePackage before binding, or it falls to the manga holder.
   */
  private List<Package> packages;
  private String current_time;

  public String getCurrent_time() {
    return current_time;
  }

  public List<Package> getPackages() {
    return packages;
  }

  public void setCurrent_time(String current_time) {
    this.current_time = current_time;
  }

  public void setPackages(List<Package> packages) {
    this.packages = packages;
  }
}
