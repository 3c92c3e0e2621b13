/*
 * Holds one user's profile and session data as Gson reads it from JSON. Each field has a plain
 * getter and setter, and getThumb is the only accessor that adds logic. Most fields carry
 * @SerializedName with their JSON key. account_type, access_token, mRefreshToken and point carry
 * none, so Gson's default naming matches them by field name. Many fields are public as well as
 * having accessors, so a write through either path is seen by the other. Nothing is synchronized,
 * so an instance shared between threads needs outside coordination.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Account {
    @SerializedName("account")
    public String account;
    private String account_type;
    private String access_token;
    @SerializedName("address")
    public String address;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("created_time")
    public String created_time;
    @SerializedName("description")
    public String description;
    @SerializedName("email")
    public String email;
    @SerializedName("expired_time")
    private String expiredTime;
    @SerializedName("fullname")
    public String fullname;
    @SerializedName("gender")
    public String gender;
    /**
     * The int fields, VIP flag and level included, stay 0 when their key is missing from the JSON,
     * so 0 cannot be told apart from an absent value.
     */
    @SerializedName("is_vip")
    private int isVip;
    @SerializedName("level")
    private int level;
    /**
     * With an Object element type, Gson builds each element by its JSON shape: maps for objects,
     * Double for numbers, String for text.
     */
    @SerializedName("list_package")
    private List<Object> listPackage;
    @SerializedName("mId")
    private String mId;
    /**
     * The JSON key for this field would be "mRefreshToken" itself. setmRefreshToken is the only
     * other way it gets a value.
     */
    private String mRefreshToken;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("need_verified")
    public int need_verified;
    private int point;
    @SerializedName("show_confirm_policy")
    public Integer showConfirmPolicy;
    @SerializedName("show_verify_mobile")
    public int show_verify_mobile;
    /**
     * Telco and RulesPolicy are nested JSON objects that Gson builds with its usual rules. They
     * are null when their keys are absent.
     */
    @SerializedName("telco_support")
    public List<Telco> telco_support;
    /**
     * The JSON key "id" fills userId.
     */
    @SerializedName("id")
    public int userId;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("tid")
    public String tid;
    @SerializedName("type")
    private String type;
    @SerializedName("verify")
    public int verify;
    @SerializedName("verify_email_status")
    public int verify_email_status;
    @SerializedName("verify_mobile_status")
    public int verify_mobile_status;
    @SerializedName("vxu")
    public int vxu;
    @SerializedName("rules_policy")
    public RulesPolicy rulesPolicy;
    /**
     * The explicit 0 matches the int default. Gson runs the implicit no-arg constructor, so both
     * counters stay 0 when their keys are missing.
     */
    @SerializedName("total_notification") public int total_notification = 0;
    @SerializedName("news_letter_status") public int news_letter_status = 0;

    public String getAccount() {
        return this.account;
    }

    public String getAccount_type() {
        return this.account_type;
    }

    public String getAddress() {
        return this.address;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getCreated_time() {
        return this.created_time;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }

    public String getExpiredTime() {
        return this.expiredTime;
    }

    public String getFullname() {
        return this.fullname;
    }

    public String getGender() {
        return this.gender;
    }

    public int getIsVip() {
        return this.isVip;
    }

    public int getLevel() {
        return this.level;
    }

    public List<Object> getListPackage() {
        return this.listPackage;
    }

    public String getMobile() {
        return this.mobile;
    }

    public int getNeed_verified() {
        return this.need_verified;
    }

    public int getNews_letter_status() {
        return this.news_letter_status;
    }

    public int getPoint() {
        return this.point;
    }

    public int getShow_verify_mobile() {
        return this.show_verify_mobile;
    }

    public String getThumb() {
        if (this.thumb != null && !this.thumb.isEmpty()) {
            return this.thumb;
        } else {
            return "http://";
        }
    }

    public String getTid() {
        return this.tid;
    }

    public int getTotal_notification() {
        return this.total_notification;
    }

    public String getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getVerify() {
        return this.verify;
    }

    public int getVerify_email_status() {
        return this.verify_email_status;
    }

    public int getVerify_mobile_status() {
        return this.verify_mobile_status;
    }

    public int getVxu() {
        return this.vxu;
    }

    public String getmAccessToken() {
        return this.access_token;
    }

    public String getmId() {
        return this.mId;
    }

    public String getmRefreshToken() {
        return this.mRefreshToken;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setListPackage(List<Object> listPackage) {
        this.listPackage = listPackage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeed_verified(int need_verified) {
        this.need_verified = need_verified;
    }

    public void setNews_letter_status(int news_letter_status) {
        this.news_letter_status = news_letter_status;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setShow_verify_mobile(int show_verify_mobile) {
        this.show_verify_mobile = show_verify_mobile;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTotal_notification(int total_notification) {
        this.total_notification = total_notification;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public void setVerify_email_status(int verify_email_status) {
        this.verify_email_status = verify_email_status;
    }

    public void setVerify_mobile_status(int verify_mobile_status) {
        this.verify_mobile_status = verify_mobile_status;
    }

    public void setVxu(int vxu) {
        this.vxu = vxu;
    }

    /**
     * Writes the field behind the JSON key "access_token", the same one getmAccessToken reads.
     */
    public void setmAccessToken(String accessToken) {
        this.access_token = accessToken;
    }

    public void setmId(String id) {
        this.mId = id;
    }

    public void setmRefreshToken(String refreshToken) {
        this.mRefreshToken = refreshToken;
    }
}
