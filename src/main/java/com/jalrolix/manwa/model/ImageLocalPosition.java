/*
 * Pairs a local image path string with an int position. It is a plain mutable holder with no
 * checks, so position starts at 0 and the path at null.
 */
package com.jalrolix.manwa.model;

public class ImageLocalPosition {
    private String linkLocalImage;
    private int position;

    public String getLinkLocalImage() {
        return linkLocalImage;
    }

    public int getPosition() {
        return position;
    }

    public void setLinkLocalImage(String linkLocalImage) {
        this.linkLocalImage = linkLocalImage;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
