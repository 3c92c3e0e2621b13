/*
 * Holds one terms entry's text, whether it is checked, whether checking it is obligatory, and a
 * click count.
 */
package com.jalrolix.manwa.model;

public class Terms {

    private String content;
    /**
     * Boxed Boolean, so the constructor can store null, and getCheck can then return null.
     */
    private Boolean isCheck = false;
    /**
     * Copies isCheck's initial false, but the constructor then overwrites both flags with its
     * arguments.
     */
    private Boolean isCheckObligatory = isCheck;
    /**
     * The constructor does not set it, so every new Terms starts at 0 clicks.
     */
    private Integer click = 0;

    public Terms(String content, Boolean isCheck, Boolean isCheckObligatory) {
        this.content = content;
        this.isCheck = isCheck;
        this.isCheckObligatory = isCheckObligatory;

    }

    public Boolean getCheck() {
        return isCheck;
    }

    public Boolean getCheckObligatory() {
        return isCheckObligatory;
    }

    public Integer getClick() {
        return click;
    }

    public String getContent() {
        return content;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public void setCheckObligatory(Boolean checkObligatory) {
        isCheckObligatory = checkObligatory;
    }

    public void setClick(Integer click) {
        this.click = click;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
