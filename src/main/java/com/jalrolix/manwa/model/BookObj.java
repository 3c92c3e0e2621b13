/*
 * Describes one content item, such as a book, comic issue or magazine, as Gson reads it from JSON.
 * It is Serializable so whole instances can be passed on. Beyond plain accessors, it derives
 * values from content_type (default type, file prefix, product code), from book_path (stored file
 * version), from categories_json (parsed on demand) and from rate_time (reordered date text).
 * getIdCombineVersion builds an id_version_type key, and getCurrentBookVersion reads the version
 * back from the same position in book_path. haveNewVersionBook compares that version with
 * file_version.
 */
package com.jalrolix.manwa.model;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import app.util.AppUtils3;
import app.util.FileUtils;

public class BookObj implements ViewBinderProvider, Serializable {

    /**
     * This enum declares no constants, so typeBook can only ever be null.
     */
    public enum TypeBook {
    }
    @SerializedName("audio_id")
    public int audio_id;
    @SerializedName("author")
    public String author;
    @SerializedName("author_id")
    public int author_id;
    @SerializedName("authors_json")
    public String authors_json;
    @SerializedName("avg_rate_value")
    public float avg_rate_value;
    private int bit_code;
    private int bookContentType;
    @SerializedName("book_path")
    public String book_path;
    private String categories_json;
    @SerializedName("category_id")
    public int category_id;
    @SerializedName("category_name")
    public String category_name;
    private String cfi;
    @SerializedName("content_detail_url")
    public String content_detail_url;
    @SerializedName("content_status")
    public String content_status;
    @SerializedName("content_type")
    public String content_type;
    @SerializedName("description")
    public String description;
    private int duration;
    private int fromLibrary;
    @SerializedName("id")
    public int id = -1;
    private boolean isBought;
    private boolean isSelected = false;
    private boolean is_publishing_house_owner;
    @SerializedName("zone")
    public int zone = 0;
    @SerializedName("in_wistlist")
    public int in_wistlist = 0;
    @SerializedName("short_content")
    public int short_content = 0;
    private String label_type;
    @SerializedName("last_read")
    public long last_read;
    private String message;
    private int owner;
    @SerializedName("published_time")
    public String published_time;
    private String publishing_house_type;
    private List<AuthorShort> publishing_houses;
    @SerializedName("rate_time")
    public String rate_time;
    @SerializedName("rate_value")
    public float rate_value;
    @SerializedName("read_percentages")
    public String read_percentages;
    @SerializedName("state_text")
    public String state_text;
    @SerializedName("tags")
    public String tags;
    /**
     * The JSON key "url" fills thumb.
     */
    @SerializedName("url")
    public String thumb;
    private long time_download;
    @SerializedName("title")
    public String title;
    @SerializedName("total_rate_count")
    public int total_rate_count;
    private int type;
    private TypeBook typeBook;
    @SerializedName("updated_time")
    public String updated_time;
    private int encrypt = 0;
    @SerializedName("file_version")
    public int file_version = 0;

    /**
     * Reads the version stored in book_path as its second-to-last "_"-separated part.
     *
     * @return the version, or 0 if it cannot be read
     */
    private int getCurrentBookVersion() {
        // book_path must not be null: split runs before the try, so a null path throws here.
        // Example: "dir/42_3_book" splits into "dir/42", "3", "book", and the second-to-last part
        // gives 3.
        String[] books = book_path.split("_");
        // Fewer than three parts, as in "42_3", gives 0.
        if (books.length < 3)
            return 0;
        try {
            // Text that does not parse, as in "a_b_c", throws NumberFormatException, which is
            // caught so the method returns 0.
            return Integer.valueOf(books[books.length - 2]);
        } catch (Exception e) {
            e.getMessage();
        }
        return 0;
    }

    public int getAudio_id() {
        return this.audio_id;
    }

    public String getAuthor() {
        return this.author;
    }

    public int getAuthor_id() {
        return this.author_id;
    }

    public String getAuthors_json() {
        return this.authors_json;
    }

    public float getAvg_rate_value() {
        return this.avg_rate_value;
    }

    public int getBit_code() {
        return this.bit_code;
    }

    public int getBookContentType() {
        return this.bookContentType;
    }

    public String getBook_path() {
        return this.book_path;
    }

    /**
     * Parses categories_json again on every call and joins the category names with ", ". Names "A"
     * and "B" give "A, B", and an empty list gives "".
     */
    public String getCategoriesString() {
        List categories = getListCategories();
        String cat = "";
        boolean isFirst = true;
        for (int i = 0; i < categories.size(); i++) {
            if (isFirst) {
                cat = cat + ((Category) categories.get(i)).getName();
                isFirst = false;
            } else {
                cat = cat + ", " + ((Category) categories.get(i)).getName();
            }
        }
        return cat;
    }

    public String getCategories_json() {
        return this.categories_json;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public String getCategory_name() {
        return this.category_name;
    }

    public String getCfi() {
        return this.cfi;
    }

    public String getContent_detail_url() {
        return this.content_detail_url;
    }

    public String getContent_status() {
        return this.content_status;
    }

    public String getContent_type() {
        // A blank content_type reads as "book" here. isBook, isComicChapter and getpreFixFile read
        // the raw field, so they do not see this default.
        if (AppUtils3.isBlank(this.content_type)) {
            return "book";
        }
        return this.content_type;
    }

    public String getDescription() {
        return this.description;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getEncrypt() {
        return this.encrypt;
    }

    public int getFile_version() {
        return this.file_version;
    }

    public int getFromLibrary() {
        return this.fromLibrary;
    }

    public int getId() {
        return id;
    }


    /**
     * Example: id 42, file_version 3 and a null content_type give "42_3_book". A book_path ending
     * in this key parses back to version 3 in getCurrentBookVersion.
     */
    public String getIdCombineVersion() {
        return String.valueOf(this.id) + "_" + String.valueOf(getFile_version()) + "_" + getContent_type();
    }

    public String getIdString() {
        return String.valueOf(id);
    }

    public int getIn_wistlist() {
        return this.in_wistlist;
    }

    public long getLast_read() {
        return this.last_read;
    }

    /**
     * Calls AppUtils3.parseJsonList on every call, so each caller gets the result of a fresh parse
     * of the current categories_json.
     */
    public List<Category> getListCategories() {
        return AppUtils3.parseJsonList(Category.class, categories_json);
    }

    public String getMessage() {
        return this.message;
    }

    public int getOwner() {
        return owner;
    }

    /**
     * "book" gives 2 and "comic_issue" gives 4, with case ignored. Anything else gives 3,
     * including a null content_type, because isBook reads the raw field rather than the "book"
     * default.
     */
    public int getProductType() {
        if (isBook()) {
            return 2;
        }
        if (isComicChapter()) {
            return 4;
        }
        return 3;
    }

    public String getPublished_time() {
        return this.published_time;
    }

    public List<AuthorShort> getPublishing_house() {
        return this.publishing_houses;
    }

    public String getPublishing_house_type() {
        return this.publishing_house_type;
    }

    /**
     * Reorders the dash-separated date token to slash order. "A-B-C x" returns "C/B/A", and "x
     * A-B-C" returns "C/B/A" from the second token. Text with no space, or with no token of at
     * least three dash parts, is returned unchanged.
     */
    public String getRateTime() {
        if (this.rate_time == null || !this.rate_time.contains(" "))
            return this.rate_time;
        String[] ar = this.rate_time.split(" ");
        if (ar[0].contains("-")) {
            String[] ar0 = ar[0].split("-");
            if (ar0.length > 2) {
                return ar0[2] + '/' + ar0[1] + '/' + ar0[0];
            }
        } else if (ar[1].contains("-")) {
            String[] ar1 = ar[1].split("-");
            if (ar1.length > 2) {
                return ar1[2] + '/' + ar1[1] + '/' + ar1[0];
            }
        }
        return this.rate_time;
    }

    public String getRate_time() {
        return this.rate_time;
    }

    public float getRate_value() {
        return this.rate_value;
    }

    public String getRead_percentages() {
        return this.read_percentages;
    }

    public int getShort_content() {
        return this.short_content;
    }

    public String getState_text() {
        return this.state_text;
    }

    public String getTags() {
        return this.tags;
    }

    public String getThumb() {
        if (this.thumb != null && !this.thumb.isEmpty()) {
            return this.thumb;
        }
        return "http://";
    }

    public long getTime_download() {
        return this.time_download;
    }

    public String getTitle() {
        return this.title;
    }

    public int getTotal_rate_count() {
        return this.total_rate_count;
    }

    public int getType() {
        return this.type;
    }

    public TypeBook getTypeBook() {
        return this.typeBook;
    }

    public String getUpdated_time() {
        return this.updated_time;
    }

    /**
     * Always null, so list code asking this object for a binder gets nothing to bind with.
     */
    @Override
    public ViewBinder getViewBinder() {
        return null;
    }

    public int getZone() {
        return this.zone;
    }

    public String get_thumb() {
        return this.thumb;
    }

    /**
     * null gives "n_", "comic_issue" gives "c_", "magazine" gives "m_" (case ignored), and any
     * other value gives "". Because this reads the raw field, a null type and "book" get different
     * prefixes even though getContent_type reports both as "book".
     */
    public String getpreFixFile() {
        if (this.content_type == null) {
            return "n_";
        }
        if (this.content_type.equalsIgnoreCase("comic_issue")) {
            return "c_";
        }
        if (this.content_type.equalsIgnoreCase("magazine")) {
            return "m_";
        }
        return "";
    }

    /**
     * True when the server's file_version is above the version parsed from book_path. A path that
     * yields 0 makes any positive file_version count as newer. book_path must be non-null.
     */
    public boolean haveNewVersionBook() {
        return file_version > getCurrentBookVersion();
    }

    public boolean isBook() {
        return this.content_type != null && this.content_type.equalsIgnoreCase("book");
    }

    public boolean isBought() {
        return this.isBought;
    }

    /**
     * True only for the two owner values 2 and 4.
     */
    public boolean isBuyReatail() {
        return owner == 2 || owner == 4;
    }

    public boolean isComicChapter() {
        return !AppUtils3.isBlank(this.content_type) && this.content_type.equalsIgnoreCase("comic_issue");
    }

    public boolean isIs_publishing_house_owner() {
        return this.is_publishing_house_owner;
    }

    /**
     * True when content_status equals "LOCKED" (case ignored) or owner is -3. A null
     * content_status throws inside the try, and the method then returns false.
     */
    public boolean isLock() {
        try {
            if (this.content_status.equalsIgnoreCase("LOCKED") || owner == -3) {
                return true;
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    /**
     * A null content_type counts as "book". Every type other than "book", ignoring case, returns true.
     */
    public boolean needScrool() {
        return this.content_type != null && !this.content_type.equalsIgnoreCase("book");
    }

    /**
     * Passes this whole object to FileUtils.findDrmFile and returns whatever path that lookup
     * produces.
     */
    public String scanPath() {
        return FileUtils.findDrmFile(this);
    }

    public void setAudio_id(int audio_id) {
        this.audio_id = audio_id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setAuthors_json(String authors_json) {
        this.authors_json = authors_json;
    }

    public void setAvg_rate_value(float avg_rate_value) {
        this.avg_rate_value = avg_rate_value;
    }

    public void setBit_code(int bit_code) {
        this.bit_code = bit_code;
    }

    public void setBookContentType(int bookContentType) {
        this.bookContentType = bookContentType;
    }

    public void setBook_path(String book_path) {
        this.book_path = book_path;
    }

    public void setBought(boolean isBought) {
        this.isBought = isBought;
    }

    public void setCategories_json(String categories_json) {
        this.categories_json = categories_json;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCfi(String cfi) {
        this.cfi = cfi;
    }

    public void setContent_detail_url(String content_detail_url) {
        this.content_detail_url = content_detail_url;
    }

    public void setContent_status(String content_status) {
        this.content_status = content_status;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setFile_version(int file_version) {
        this.file_version = file_version;
    }

    public void setFromLibrary(int fromLibrary) {
        this.fromLibrary = fromLibrary;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIn_wistlist(int in_wistlist) {
        this.in_wistlist = in_wistlist;
    }

    public void setIs_publishing_house_owner(boolean is_publishing_house_owner) {
        this.is_publishing_house_owner = is_publishing_house_owner;
    }

    public void setLast_read(long last_read) {
        this.last_read = last_read;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }

    public void setPublished_time(String published_time) {
        this.published_time = published_time;
    }

    public void setPublishing_house(List<AuthorShort> publishing_houses) {
        this.publishing_houses = publishing_houses;
    }

    public void setPublishing_house_type(String publishing_house_type) {
        this.publishing_house_type = publishing_house_type;
    }

    public void setRate_time(String rate_time) {
        this.rate_time = rate_time;
    }

    public void setRate_value(float rate_value) {
        this.rate_value = rate_value;
    }

    public void setRead_percentages(String read_percentages) {
        this.read_percentages = read_percentages;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setShort_content(int short_content) {
        this.short_content = short_content;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTime_download(long time_download) {
        this.time_download = time_download;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal_rate_count(int total_rate_count) {
        this.total_rate_count = total_rate_count;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeBook(TypeBook typeBook) {
        this.typeBook = typeBook;
    }

    public void setUpdated_time(String updated_time) {
        this.updated_time = updated_time;
    }

    public void setZone(int zone) {
        this.zone = zone;
    }
}
