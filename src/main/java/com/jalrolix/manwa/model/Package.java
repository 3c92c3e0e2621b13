/*
 * Package record for list rows, with helpers that format prices and parse the expiry date through
 * AppUtils3. getViewBinder chooses the holder from typePackage, which has no JSON key of its own.
 * It stays null unless setTypePackage is called, and null falls to PackageMangaViewHolder. Several
 * getters return derived values rather than raw fields: getId and getPrice return strings,
 * getItemMount returns the raw price, and getItemmType is a constant.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.PackageMangaViewHolder;
import com.jalrolix.manwa.viewHolder.PackageViewHolder;

import java.io.Serializable;

import app.util.AppUtils3;

public class Package implements Serializable, ViewBinderProvider {

    private int bit_code;

    private Object carrier_sms;

    private String description;

    private int duration;

    private String expired_time;

    private String html;

    private int id;

    private int old_price;

    private String owner;

    private String package_fee;

    private String package_name;

    private int point;

    private int price;

    private String sale;

    private int type;

    private String name;

    public int getBit_code() {
        return bit_code;
    }

    public Object getCarrier_sms() {
        return carrier_sms;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getHtml() {
        return html;
    }

    /**
     * Converts the int id to text, so an unset id gives "0". The setter takes an int, so the two
     * types differ.
     */
    public String getId() {
        return String.valueOf(id);
    }

    /**
     * Returns the raw int price, unlike getPrice, which formats it and blanks out values of zero
     * or below.
     */
    public int getItemMount() {
        return price;
    }

    /**
     * Always 1, whatever type, typePackage or price hold.
     */
    public int getItemmType() {
        return 1;
    }

    /**
     * Returns the same name field as getName.
     */
    public String getItemname() {
        return name;
    }

    /**
     * No null check here: expired_time goes straight to AppUtils3.parseDateToMillis as it is.
     */
    public long getLongExpTime() {
        return AppUtils3.parseDateToMillis(expired_time);
    }

    public String getName() {
        return name;
    }

    public String getOldPrice() {
        // Prices of zero or below give an empty string, so 0 gives "". A positive value is
        // formatted by AppUtils3.formatThousands and then gets the " VNĐ" suffix.
        if (old_price <= 0)
            return "";

        return AppUtils3.formatThousands(old_price) + " VNĐ";
    }

    public int getOld_price() {
        return old_price;
    }

    public String getOwner() {
        return owner;
    }

    public String getPackage_fee() {
        return package_fee;
    }

    public String getPackage_name() {
        return package_name;
    }

    public int getPoint() {
        return point;
    }

    public String getPrice() {
        // Same zero-or-below rule as getOldPrice, but the formatted value has no currency suffix.
        if (price <= 0)
            return "";

        return AppUtils3.formatThousands(price);
    }

    public String getSale() {
        return sale;
    }

    public int getType() {
        return type;
    }

    private TypePackage typePackage;

    public TypePackage getTypePackage() {
        return typePackage;
    }

    /**
     * Returns the same int as getType, not typePackage.
     */
    public int getTypeView() {
        return type;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Only PACKAGE_INFO selects PackageViewHolder. PACKAGE_REGISTER and null both go to
        // PackageMangaViewHolder.
        if (getTypePackage() == TypePackage.PACKAGE_INFO) {
            return new PackageViewHolder(this);
        } else
        {
            return new PackageMangaViewHolder(this);

        }
    }

    private boolean isVipStore;

    public enum TypePackage {
        PACKAGE_REGISTER, PACKAGE_INFO
    }

    public void setBit_code(int bit_code) {
        this.bit_code = bit_code;
    }

    public void setCarrier_sms(Object carrier_sms) {
        this.carrier_sms = carrier_sms;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOld_price(int old_price) {
        this.old_price = old_price;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPackage_fee(String package_fee) {
        this.package_fee = package_fee;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypePackage(TypePackage typePackage) {
        this.typePackage = typePackage;
    }

}
