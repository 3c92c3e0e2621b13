/*
 * Describes one page image in a reader list: either a remote link or an in-memory bitmap, plus
 * chapter, book path and next-chapter display data. setLink and setLinkImageLocal each set
 * typeImage, and getViewBinder reads typeImage to pick the holder, so whichever of those two
 * setters ran last decides how the page is drawn. The class is Serializable, but the bitmap field
 * is transient and is dropped on serialization, while the byte array is kept.
 */
package com.jalrolix.manwa.model;

import android.graphics.Bitmap;

import recycler.binder.ViewBinder;
import recycler.binder.ViewBinderProvider;

import com.jalrolix.manwa.viewHolder.LinkImageViewHolder;
import com.jalrolix.manwa.viewHolder.PdfViewHolder;

import java.io.Serializable;

public class ImageLink implements Serializable, ViewBinderProvider {

    public enum TypeImage {
        IMAGE_LINK, IMAGE_BITMAP
    }

    private String link;
    /**
     * Transient, so Java serialization skips it and it comes back null after deserialization.
     */
    private transient Bitmap linkImageLocal;
    private TypeImage typeImage;
    private ComicChapter comicChapter;
    private boolean isShowNextChapter = false;
    private String textNextChapter;
    private String book_path;
    private byte[] byteImage;

    public String getBook_path() {
        return book_path;
    }

    public byte[] getByteImage() {
        return byteImage;
    }

    public ComicChapter getComicChapter() {
        return comicChapter;
    }

    public String getLink() {
        return link;
    }

    public Bitmap getLinkImageLocal() {
        return linkImageLocal;
    }

    public String getTextNextChapter() {
        return textNextChapter;
    }

    public TypeImage getTypeImage() {
        return typeImage;
    }

    @Override
    public ViewBinder getViewBinder() {
        // Any value other than IMAGE_LINK falls through to PdfViewHolder, including null when
        // neither setLink nor setLinkImageLocal has run.
        if (typeImage == TypeImage.IMAGE_LINK)
            return new LinkImageViewHolder(this);
        else
            return new PdfViewHolder(this);
    }

    public boolean isShowNextChapter() {
        return isShowNextChapter;
    }

    public void setBook_path(String book_path) {
        this.book_path = book_path;
    }

    public void setByteImage(byte[] byteImage) {
        this.byteImage = byteImage;
    }

    public void setComicChapter(ComicChapter comicChapter) {
        this.comicChapter = comicChapter;
    }

    public void setLink(String link) {
        // Sets the type before storing the link. A later setLinkImageLocal call switches the type
        // to IMAGE_BITMAP but leaves this link in place.
        setTypeImage(TypeImage.IMAGE_LINK);
        this.link = link;
    }

    public void setLinkImageLocal(Bitmap linkImageLocal) {
        setTypeImage(TypeImage.IMAGE_BITMAP);
        this.linkImageLocal = linkImageLocal;
    }

    public void setShowNextChapter(boolean showNextChapter) {
        isShowNextChapter = showNextChapter;
    }

    public void setTextNextChapter(String textNextChapter) {
        this.textNextChapter = textNextChapter;
    }

    public void setTypeImage(TypeImage typeImage) {
        this.typeImage = typeImage;
    }
}
