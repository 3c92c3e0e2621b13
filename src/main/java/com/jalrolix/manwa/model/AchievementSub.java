/*
 * Holds one level within an Achievement: its code, name, metric value, member count and id, plus a
 * reference to the owning Achievement. It is Serializable. Its two boolean flags start false and
 * change only through setFirst and setFired.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;

public class AchievementSub implements Serializable {
    private String metric_val;
    private int member_count;
    private String level_name;
    private String level_code;
    /**
     * Set separately from Achievement.setSub, so the parent link holds only if a caller sets it.
     */
    private Achievement achievement;
    private String id;
    /**
     * Its accessors drop the "is" prefix on the setter side (setFirst, setFired), while the
     * getters keep it (isFirst, isFired).
     */
    private boolean isFirst = false;

    private boolean isFired = false;

    public Achievement getAchievement() {
        return this.achievement;
    }

    public String getId() {
        return this.id;
    }

    public String getLevel_code() {
        return this.level_code;
    }

    public String getLevel_name() {
        return this.level_name;
    }

    public int getMember_count() {
        return this.member_count;
    }

    public String getMetric_val() {
        return this.metric_val;
    }

    public boolean isFired() {
        return this.isFired;
    }

    public boolean isFirst() {
        return this.isFirst;
    }

    public void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    public void setFired(boolean fired) {
        this.isFired = fired;
    }

    public void setFirst(boolean first) {
        this.isFirst = first;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public void setMember_count(int member_count) {
        this.member_count = member_count;
    }

    public void setMetric_val(String metric_val) {
        this.metric_val = metric_val;
    }
}
