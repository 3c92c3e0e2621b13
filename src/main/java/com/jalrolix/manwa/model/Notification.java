/*
 * Gson-mapped notification record that supplies one list row through a NotificationViewHolder.
 * Fields with @SerializedName are filled from the matching JSON keys. isSelected and chapter_name
 * carry no annotation; the app sets them as local row state, though Gson would still map them from
 * JSON keys with exactly those field names. Numeric fields default to 0 and strings to null
 * whenever their keys are missing.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.NotificationViewHolder;

import java.io.Serializable;

public class Notification implements Serializable, ViewBinderProvider {

  @SerializedName("content")
  private String content;

  @SerializedName("created_time")
  private String created_time;

  /**
   * A plain int, so a missing key leaves it at 0 rather than null.
   */
  @SerializedName("data")
  private int data;

  @SerializedName("deleted")
  private int deleted;

  @SerializedName("device_id")
  private String device_id;

  /**
   * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
   * number, a map or a list, and callers must check its runtime type before using it.
   */
  @SerializedName("error_msg")
  private Object error_msg;

  /**
   * Held as a string, unlike the int parent_id and user_id, so compare it with equals rather than
   * by number.
   */
  @SerializedName("id")
  private String id;

  @SerializedName("os")
  private String os;

  @SerializedName("parent_id")
  private int parent_id;

  /**
   * A long, so push ids beyond the int range are kept intact.
   */
  @SerializedName("push_notification_id")
  private long push_notification_id;

  @SerializedName("status")
  private int status;

  @SerializedName("title")
  private String title;

  @SerializedName("type")
  private int type;

  @SerializedName("updated_time")
  private String updated_time;

  @SerializedName("url_img")
  private String url_img;

  @SerializedName("user_id")
  private int user_id;

  // is selected
  private boolean isSelected;

  // chapter name
  private String chapter_name;

  public String getChapter_name() {
    return chapter_name;
  }

  public String getContent() {
    return content;
  }

  public String getCreated_time() {
    return created_time;
  }

  public int getData() {
    return data;
  }

  public int getDeleted() {
    return deleted;
  }

  public String getDevice_id() {
    return device_id;
  }

  public String getId() {
    return id;
  }

  public String getOs() {
    return os;
  }

  /**
   * Returns parent_id as text for callers that need a string. A missing parent_id gives "0"
   * because the int defaults to 0.
   */
  public String getParentId() {
    return String.valueOf(parent_id);
  }

  /**
   * Raw int form of the same value that getParentId returns as a string.
   */
  public int getParent_id() {
    return parent_id;
  }

  public long getPush_notification_id() {
    return push_notification_id;
  }

  public int getStatus() {
    return status;
  }

  public String getTitle() {
    return title;
  }

  public int getType() {
    return type;
  }

  public String getUpdated_time() {
    return updated_time;
  }

  public String getUrl_img() {
    return url_img;
  }

  public int getUser_id() {
    return user_id;
  }

  @Override
  public ViewBinder getViewBinder() {
    // Creates a fresh holder on each call and passes it this record. Its isSelected state
    // therefore travels with the object, not with the holder.
    return new NotificationViewHolder(this);
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setChapter_name(String chapter_name) {
    this.chapter_name = chapter_name;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setCreated_time(String created_time) {
    this.created_time = created_time;
  }

  public void setData(int data) {
    this.data = data;
  }

  public void setDeleted(int deleted) {
    this.deleted = deleted;
  }

  public void setDevice_id(String device_id) {
    this.device_id = device_id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setParent_id(int parent_id) {
    this.parent_id = parent_id;
  }

  public void setPush_notification_id(long push_notification_id) {
    this.push_notification_id = push_notification_id;
  }

  /**
   * Changes only the in-memory flag that isSelected reads. Nothing in this class sends it
   * anywhere.
   */
  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setUpdated_time(String updated_time) {
    this.updated_time = updated_time;
  }

  public void setUrl_img(String url_img) {
    this.url_img = url_img;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }
}
