/*
 * ComicChapter holds one chapter of a book, extending BookObj with chapter fields mapped from
 * JSON: number, price in xu, status, image URL and purchase flag. It links to the book either as a
 * BookObj parent or as a Comic parentComic. getParent_id, getParentThumb, getParentTitle and
 * getParentContentType read from whichever link is set, trying parent first where both are
 * checked. nextChapter and previewChapter chain neighbouring chapters for navigation, and
 * getViewBinder picks the row layout from typeChapter.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.ChapterDetailViewHolder;
import com.jalrolix.manwa.viewHolder.ChapterViewHolder;

import java.util.List;

public class ComicChapter extends BookObj {

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Has no JSON mapping; it is set only through setVersion.
     */
    private int version;
    @SerializedName("chapter_no")
    public int chapter_no;
    @SerializedName("xu")
    private int xu;
    @SerializedName("status")
    private int status;


    @SerializedName("url_image")
    public String urlImage;


    private String sms;
    private String telco;

    public String getTelco() {
        return telco;
    }

    public void setTelco(String telco) {
        this.telco = telco;
    }

    /**
     * An explicit parent_id wins. Without one, the linked Comic's id is used as a string. With
     * neither, the result is "0". For example, a null parent_id and a parentComic with id 15 give
     * "15".
     */
    public String getParent_id() {
        if (parent_id == null) {
            if (parentComic != null) {
                return parentComic.getIdString();
            }
            return "0";
        }
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    private String parent_id;

    private boolean read;

    @SerializedName("buy")
    private int buy;

    public List<String> getListImagePath() {
        return listImagePath;
    }

    public void setListImagePath(List<String> listImagePath) {
        this.listImagePath = listImagePath;
    }

    private List<String> listImagePath;

    private boolean isDownloadFull;

    public boolean isDownloadFull() {
        return isDownloadFull;
    }

    public void setDownloadFull(boolean downloadFull) {
        isDownloadFull = downloadFull;
    }

    private int is_new;
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    /**
     * The check on String.valueOf(chapter_no) always passes, so the result is always "#" followed
     * by the number: chapter_no 12 gives "#12", and 0 gives "#0".
     */
    public String getChapterId() {
        String chapterId = "";
        if (String.valueOf(chapter_no) != null)
            chapterId += "#" + String.valueOf(chapter_no);
        return chapterId;
    }

    public int getBuy() {
        return buy;
    }

    public int getChapter_no() {
        return chapter_no;
    }

    public void setChapter_no(int chapter_no) {
        this.chapter_no = chapter_no;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public void setNextChapter(ComicChapter nextChapter) {
        this.nextChapter = nextChapter;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Chooses the layout in getViewBinder; it has no JSON mapping.
     */
    private TypeChapter typeChapter;

    public void setPreviewChapter(ComicChapter previewChapter) {
        this.previewChapter = previewChapter;
    }

    private ComicChapter previewChapter;

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public ComicChapter getNextChapter() {
        return nextChapter;
    }

    private ComicChapter nextChapter;

    public ComicChapter getPreviewChapter() {
        return previewChapter;
    }

    public TypeChapter getTypeChapter() {
        return typeChapter;
    }

    public void setTypeChapter(TypeChapter typeChapter) {
        this.typeChapter = typeChapter;
    }

    public String getParentTitle() {
        // Uses the BookObj parent when it is set and the Comic parentComic otherwise.
        return parent != null ? parent.getTitle() : parentComic.getTitle();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }


    public int getXu() {
        return xu;
    }

    public void setXu(int xu) {
        this.xu = xu;
    }

    private int view;

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public String getParentThumb() {
        if (parent != null) {
            return parent.getThumb();
        } else {
            if (parentComic != null) {
                return parentComic.getThumb();
            }
        }
        return "http://";
    }

    public String getParentContentType() {
        // Uses parent when it is set, otherwise parentComic. Through Comic.getContent_type, a
        // blank type on the comic reads as "comic".
        if (parent != null) {
            return parent.getContent_type();
        } else {
            return parentComic.getContent_type();
        }
    }


    public Comic getParentComic() {
        return parentComic;
    }

    public void setParentComic(Comic parentComic) {
        this.parentComic = parentComic;
    }

    private Comic parentComic;


    public BookObj getParent() {
        return parent;
    }

    public void setParent(BookObj parent) {
        this.parent = parent;
    }

    private BookObj parent;

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public enum TypeChapter {
        CHAPTER_DETAIL, CHAPTER_NORMAL
    }

    @Override
    public ViewBinder getViewBinder() {
        if (typeChapter == TypeChapter.CHAPTER_DETAIL) {
            return new ChapterDetailViewHolder(this);
        }
        return new ChapterViewHolder(this);
    }
}
