/*
 * Holds a chapter's image link data as read by Gson. Every field carries @Expose, so a Gson
 * instance built with excludeFieldsWithoutExposeAnnotation still reads and writes all five.
 */
package com.jalrolix.manwa.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageChapLink implements Serializable {
    @SerializedName("version")
    @Expose
    private Integer version;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("list")
    @Expose
    private List<Integer> list = null;
    @SerializedName("pdf_link")
    @Expose
    private String pdfLink;
    @SerializedName("short_link")
    @Expose
    private String shortLink;

    public List<Integer> getList() {
        return list;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getShortLink() {
        return shortLink;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Boxed Integer, so it stays null when the key is absent instead of defaulting to zero.
     */
    public Integer getVersion() {
        return version;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
