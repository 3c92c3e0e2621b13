/*
 * Describes one achievement, holding its name, thumbnail, completion percent and member count
 * together with a list of per-level AchievementSub entries. It is Serializable so instances can be
 * passed whole. It implements ViewBinderProvider, but getViewBinder returns null, so it supplies
 * no binder for list display. None of the fields carry @SerializedName, so JSON keys must match
 * field names.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import java.io.Serializable;
import java.util.List;

public class Achievement implements Serializable, ViewBinderProvider {

    private String achievement_code;
    private String achievement_description;
    private int achievement_id;
    private String achievement_intro_text;
    private String achievement_name;
    private String achievement_thumbnail;
    private int percent;
    /**
     * Each AchievementSub can point back to its parent through setAchievement. Java serialization
     * keeps such shared references as one object.
     */
    private List<AchievementSub> sub;
    private int total_member;

    /**
     * The only constructor sets just these four fields. Code, description, id, intro text and sub
     * stay at their defaults until their setters run.
     */
    public Achievement(String achievement_thumbnail, String achievement_name, int percent, int total_member) {
        this.achievement_thumbnail = achievement_thumbnail;
        this.achievement_name = achievement_name;
        this.percent = percent;
        this.total_member = total_member;
    }

    public String getAchievement_code() {
        return this.achievement_code;
    }

    public String getAchievement_description() {
        return this.achievement_description;
    }

    public int getAchievement_id() {
        return this.achievement_id;
    }

    public String getAchievement_intro_text() {
        return this.achievement_intro_text;
    }

    public String getAchievement_name() {
        return this.achievement_name;
    }

    public String getAchievement_thumbnail() {
        return this.achievement_thumbnail;
    }

    public int getPercent() {
        return this.percent;
    }

    public List<AchievementSub> getSub() {
        return this.sub;
    }

    public int getTotal_member() {
        return this.total_member;
    }

    /**
     * Always null, so code that asks this object for a binder must handle a null result.
     */
    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    public void setAchievement_code(String achievement_code) {
        this.achievement_code = achievement_code;
    }

    public void setAchievement_description(String achievement_description) {
        this.achievement_description = achievement_description;
    }

    public void setAchievement_id(int achievement_id) {
        this.achievement_id = achievement_id;
    }

    public void setAchievement_intro_text(String achievement_intro_text) {
        this.achievement_intro_text = achievement_intro_text;
    }

    public void setAchievement_name(String achievement_name) {
        this.achievement_name = achievement_name;
    }

    public void setAchievement_thumbnail(String achievement_thumbnail) {
        this.achievement_thumbnail = achievement_thumbnail;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setSub(List<AchievementSub> sub) {
        this.sub = sub;
    }

    public void setTotal_member(int total_member) {
        this.total_member = total_member;
    }
}
