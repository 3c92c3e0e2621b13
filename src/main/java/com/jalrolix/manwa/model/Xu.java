/*
 * Holds one top-up option read by Gson from the keys named on its fields, and turns those raw
 * fields into display strings. getViewBinder hands the instance to an XuViewHolder so a recycler
 * list can render it.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.XuViewHolder;

import java.io.Serializable;

import app.util.AppUtils3;

public class Xu implements Serializable, ViewBinderProvider {

    @SerializedName("id")
    private int id;
    @SerializedName("xu")
    private int xu;
    @SerializedName("name")
    private String name;
    @SerializedName("money")
    private String money;
    @SerializedName("value")
    private int value;
    @SerializedName("percent")
    private String percent;

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Returns money unchanged when it already contains a comma. Otherwise it builds the text from
     * value, not money, and adds the VNĐ suffix. money must be non-null or indexOf throws.
     */
    public String getMoneyDisplay() {
        if (money.indexOf(",") < 0) {
            return AppUtils3.formatThousands(value) + " VNĐ";
        }
        return money;
    }

    public String getName() {
        return name;
    }

    /**
     * Wraps name in a red font tag after a single Nạp prefix. If the name already contains Nạp and
     * a space anywhere, every such occurrence is removed first, so Nạp 10 becomes Nạp <font
     * color='#ee0033'>10</font> rather than repeating the prefix.
     */
    public String getNameDisplay() {
        if (name.indexOf("Nạp ") < 0) {
            return "Nạp <font color='#ee0033'>" + name + "</font>";
        }
        return "Nạp <font color='#ee0033'>" + name.replace("Nạp ", "") + "</font>";
    }

    public String getPercent() {
        return percent;
    }

    public int getValue() {
        return value;
    }

    public int getXu() {
        return xu;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setValue(int value) {
        this.value = value;
    }

    public void setXu(int xu) {
        this.xu = xu;
    }

    @Override
    public ViewBinder getViewBinder() {
        return new XuViewHolder(this);
    }
}
