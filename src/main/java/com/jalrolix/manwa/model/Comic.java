/*
 * Comic holds one comic item, filled by Gson from JSON keys through @SerializedName and by
 * setters. It also carries fields the app sets itself, such as the selection flag, the saved book
 * path and the current chapter. Through ViewBinderProvider it picks its own list row:
 * getViewBinder reads typeComic and builds a new view holder bound to this object on every call. A
 * few getters derive values: getContent_type falls back to a default, getpreFixFile maps the
 * content type to a file-name prefix, and getPrice rounds the stored float up.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;
import com.jalrolix.manwa.viewHolder.ComicFollowViewHolder;
import com.jalrolix.manwa.viewHolder.ComicGridViewHolder;
import com.jalrolix.manwa.viewHolder.ComicHotViewHolder;
import com.jalrolix.manwa.viewHolder.ComicNewViewHolder;
import com.jalrolix.manwa.viewHolder.ComicRankingHomeViewHolder;
import com.jalrolix.manwa.viewHolder.ComicRankingViewHolder;
import com.jalrolix.manwa.viewHolder.ComicRelateDetailViewHolder;
import com.jalrolix.manwa.viewHolder.ComicRelateReaderViewHolder;
import com.jalrolix.manwa.viewHolder.ComicScheduleDetailViewHolder;
import com.jalrolix.manwa.viewHolder.ComicScheduleViewHolder;
import com.jalrolix.manwa.viewHolder.ComicSearchViewHolder;
import com.jalrolix.manwa.viewHolder.ComicShelfViewHolder;
import com.jalrolix.manwa.viewHolder.ComicTopViewHolder;
import com.jalrolix.manwa.viewHolder.ComicViewHolder;

import java.io.Serializable;

import app.util.AppUtils3;

public class Comic implements ViewBinderProvider, Serializable {

    private int book_id;
    private int chapter_id;
    private String chapter_name;
    private String author;
    private String label;
    private String nxb;


    /**
     * Stays -1 until deserialization or setId supplies a value, so -1 marks an item with no id
     * yet; getIdString then returns "-1".
     */
    @SerializedName("id")
    private int id = -1;

    private int type;
    /**
     * Filled from the JSON key "url", not "thumb".
     */
    @SerializedName("url")
    private String thumb;
    @SerializedName("title")
    private String title;

    public void setLike(int like) {
        this.like = like;
    }

    @SerializedName("like")
    private int like;

    public void setLast_read(int last_read) {
        this.last_read = last_read;
    }

    public void setTag_label(int tag_label) {
        this.tag_label = tag_label;
    }

    public int getTag_label() {
        return tag_label;

    }

    private int tag_label;
    @SerializedName("last_read")
    private int last_read;

    public int getLast_read() {
        return last_read;
    }

    @SerializedName("age")
    private int age;

    public int getLike() {
        return like;
    }


    @SerializedName("content_type")
    private String content_type;
    @SerializedName("description")
    private String description;
    @SerializedName("chap")
    private String chap;
    @SerializedName("view")
    private int view;


    /**
     * Defaults to 0 when the JSON omits the key.
     */
    @SerializedName("in_wistlist")
    private int in_wistlist = 0;

    @SerializedName("msg")
    private String message;

    @SerializedName("short_link")
    private String short_link;

    public String getDate_of_month() {
        return date_of_month;
    }

    public void setDate_of_month(String date_of_month) {
        this.date_of_month = date_of_month;
    }

    private String date_of_month;

    /**
     * Selection state for list UIs; it has no JSON mapping and starts false.
     */
    private boolean isSelected = false;

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    @SerializedName("done")
    private boolean done;

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    public void setContent_detail_url(String content_detail_url) {
        this.content_detail_url = content_detail_url;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getContent_detail_url() {
        return content_detail_url;
    }

    @SerializedName("content_detail_url")
    private String content_detail_url;

    public String getChap() {
        return chap;
    }

    public void setChap(String chap) {
        this.chap = chap;
    }

    public int getIn_wistlist() {
        return in_wistlist;
    }

    /**
     * Stored as a float, but it is read back only through getPrice, which rounds it up to an int.
     */
    @SerializedName("price")
    private float price;


    public int getView() {
        return view;
    }
    private String chapter;
    public TypeComic getTypeBook() {
        return typeComic;
    }

    public TypeComic getTypeComic() {
        return typeComic;
    }

    public void setTypeComic(TypeComic typeComic) {
        this.typeComic = typeComic;
    }

    /**
     * Has no JSON key mapping and is assigned through setTypeComic; getViewBinder uses it to
     * choose the row layout. getTypeBook and getTypeComic both return this same field.
     */
    private TypeComic typeComic;

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public int getBook_id() {
        return book_id;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getLabel() {
        return label;
    }

    public String getNxb() {
        return nxb;
    }

    /**
     * Defaults to 0 until setFile_version assigns it.
     */
    private int file_version = 0;

    public void setFile_version(int file_version) {
        this.file_version = file_version;
    }

    public int getFile_version() {
        return file_version;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return this.description;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdated_time() {
        return updated_time;
    }

    @SerializedName("updated_time")
    private String updated_time;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Formats the numeric id as a string, for example 42 becomes "42".
     */
    public String getIdString() {
        return String.valueOf(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String book_path;
    /**
     * Has no JSON mapping; it is set only through setCurrentComicChapter.
     */
    private int currentComicChapter;

    public int getCurrentComicChapter() {
        return currentComicChapter;
    }

    public void setCurrentComicChapter(int currentComicChapter) {
        this.currentComicChapter = currentComicChapter;
    }

    public String getContent_type() {
        // When AppUtils3.isBlank reports the raw value as blank, callers get "comic" instead of
        // the stored value. The field itself is not changed, so getpreFixFile still sees the raw
        // value.
        if (AppUtils3.isBlank(content_type))
            return "comic";
        return content_type;
    }

    public String getBook_path() {
        return book_path;
    }

    public void setBook_path(String book_path) {
        this.book_path = book_path;
    }

    /**
     * Returns the raw int from the "show_watermark" key rather than a boolean.
     */
    public int isShow_watermark() {
        return show_watermark;
    }

    public void setShow_watermark(int show_watermark) {
        this.show_watermark = show_watermark;
    }

    public String getpreFixFile(){
        // Reads the raw field, not getContent_type, so a null type gives "" rather than a prefix
        // for the "comic" default. The match ignores case: "Comic_Issue" gives "c_", "MAGAZINE"
        // gives "m_", and any other value gives "".
        if (content_type ==null)
            return "";
        if(content_type.equalsIgnoreCase("comic_issue"))
            return "c_";
        else if(content_type.equalsIgnoreCase("magazine"))
            return "m_";
        return "";
    }

    @SerializedName("show_watermark")
    private int show_watermark;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setView(int view) {
        this.view = view;
    }

    public void setChapter_id(int chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNxb(String nxb) {
        this.nxb = nxb;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIn_wistlist(int in_wistlist) {
        this.in_wistlist = in_wistlist;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        // Rounds up: a stored 12.3 returns 13, and 12.0 returns 12.
        return (int) Math.ceil(price);
    }

    /**
     * The int is widened to float, so a value set here comes back unchanged from getPrice.
     */
    public void setPrice(int price) {
        this.price = price;
    }


    @Override
    public ViewBinder getViewBinder() {
        if (typeComic == TypeComic.COMIC_TOP) {
            return new ComicTopViewHolder(this);
        } else
        if (typeComic == TypeComic.COMIC_HOT) {
            return new ComicHotViewHolder(this);
        } else
        if (typeComic == TypeComic.NEW) {
            return new ComicNewViewHolder(this);
        } else
        if (typeComic == TypeComic.COMIC_FOLLOW) {
            return new ComicFollowViewHolder(this);
        } else
        if (typeComic == TypeComic.COMIC_SHELF) {
            return new ComicShelfViewHolder(this);
        } else
        if (typeComic == TypeComic.COMIC_GRID) {
            return new ComicGridViewHolder(this);
        } else
        if (typeComic == TypeComic.TYPE_SCHEDULE) {
            return new ComicScheduleViewHolder(this);
        }else if (typeComic == TypeComic.TYPE_SCHEDULE_DETAIL) {
            return new ComicScheduleDetailViewHolder(this);
        }else if (typeComic == TypeComic.COMIC_RANKING) {
            return new ComicRankingViewHolder(this);
        }else if (typeComic == TypeComic.COMIC_RANKING_HOME) {
            return new ComicRankingHomeViewHolder(this);
        }else if (typeComic == TypeComic.COMIC_RELATE_READER) {
            return new ComicRelateReaderViewHolder(this);
        }else if (typeComic == TypeComic.COMIC_RELATE_DETAIL) {
            return new ComicRelateDetailViewHolder(this);
        }else if (typeComic == TypeComic.COMIC_SEARCH) {
            return new ComicSearchViewHolder(this);
        }
        return new ComicViewHolder(this);
    }


    /**
     * Each constant selects one view holder in getViewBinder; there are 13 constants, and every
     * one of them has its own branch there.
     */
    public enum TypeComic {
        COMIC_FOLLOW, COMIC_TOP, COMIC_HOT, NEW, COMIC_SHELF,
        TYPE_SCHEDULE, TYPE_SCHEDULE_DETAIL
        , COMIC_GRID,COMIC_RANKING,
        COMIC_RANKING_HOME,COMIC_RELATE_READER,
        COMIC_RELATE_DETAIL,COMIC_SEARCH
    }

}
