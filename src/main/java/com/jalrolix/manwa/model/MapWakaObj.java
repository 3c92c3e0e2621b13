/*
 * Serializable holder for a member, that member's achievement list, a member total and a current
 * date string, each with a plain getter and setter.
 */
package com.jalrolix.manwa.model;

import java.io.Serializable;
import java.util.List;

public class MapWakaObj implements Serializable {

    /**
     * MemberObj is Serializable itself, so this field is written out along with the enclosing
     * object.
     */
    private MemberObj member;

    private List<Achievement> achievement;

    private int total_member;

    /**
     * Kept as a raw string; nothing here parses or checks its format.
     */
    private String current_date;

    public List<Achievement> getAchievement() {
        return achievement;
    }

    public String getCurrent_date() {
        return current_date;
    }

    public MemberObj getMember() {
        return member;
    }

    public int getTotal_member() {
        return total_member;
    }

    public void setAchievement(List<Achievement> achievement) {
        this.achievement = achievement;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public void setMember(MemberObj member) {
        this.member = member;
    }

    public void setTotal_member(int total_member) {
        this.total_member = total_member;
    }

}
