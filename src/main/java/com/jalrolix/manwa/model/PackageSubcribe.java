/*
 * Serializable subscription option bound to a PackageSubcribeViewHolder in lists. Money, percent,
 * SMS, telco, name and expiry data are stored as strings, and id, is_vip, value and xu as ints,
 * all without conversion or checks. is_vip is an int rather than a boolean, so callers compare it
 * to a number themselves. SyntaxObj carries the same is_vip, sms and telco trio.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.PackageSubcribeViewHolder;

import java.io.Serializable;

public class PackageSubcribe implements Serializable, ViewBinderProvider {

    /**
     * Kept as an unparsed string. Unlike Package, this class has no helper that turns it into
     * millis.
     */
    private String expired_time;
    private int id;
    private int is_vip;
    /**
     * A string, not a number, so no formatting or zero check is applied here, unlike
     * Package.getPrice.
     */
    private String money;
    private String sms;
    private String telco;
    private String name;
    private String percent;
    private int value;
    private int xu;

    public String getExpired_time() {
        return expired_time;
    }

    public int getId() {
        return id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getPercent() {
        return percent;
    }

    public String getSms() {
        return sms;
    }

    public String getTelco() {
        return telco;
    }

    public int getValue() {
        return value;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Builds a new holder on every call and hands it this object.
        return new PackageSubcribeViewHolder(this);
    }

    public int getXu() {
        return xu;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setXu(int xu) {
        this.xu = xu;
    }

}
