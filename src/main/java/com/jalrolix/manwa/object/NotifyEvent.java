/*
 * Carries a notification through the event bus as a TypeEvent tag plus an optional message, an
 * untyped payload and an integer idBundle. Each constructor sets the type and one subset of the
 * other fields. Anything a constructor skips keeps its default of null or 0, so a receiver cannot
 * tell an unset idBundle from 0. The setters can change any field after construction, and the
 * popups shown here post instances built with the type alone.
 */
package com.jalrolix.manwa.object;

public class NotifyEvent {
    private TypeEvent typeEvent;
    /**
     * The payload is untyped, so each receiver must cast it to whatever the matching sender put
     * in.
     */
    private Object payLoad;
    private String Message;
    private int idBundle;

    /**
     * Receivers switch on these tags. The constants carry no data themselves, so anything an event
     * needs travels in the payload, message or idBundle. The popups shown here post BUY_COMIC,
     * BUY_COMIC_CHAPTER_RETAIL and DISMISS_POPUP.
     */
    public enum TypeEvent {
        LOGIN_SUCCESS,
        LOGOUT,
        REFRESH_FRAGMENT,
        CHECK_AUTO_LOGIN,
        BUY_PACKAGE_SUCCESS,
        SHOW_CANCEL_PACKAGE,
        BUY_PACKAGE_BY_CARD,
        DISPLAY_MESSAGE_ACTION,
        OPEN_NOTIFICATION,
        CHANGE_STATUS_NOTIFICATION,
        DELETE_NOTIFICATION,
        UNSELECTED_COMIC,
        UNSELECTED_UNFOLLOW_COMIC,
        DELETE_BOOK,
        UNFOLLOW_BOOK,
        RATE_BOOK,
        DELETE_BOOK_MANAGER_SUCCESS,
        CHANGE_SHOW_BOOKOFFLINE,
        UPDATE_BOOKSHELF,
        BUY_COMIC,
        BUY_COMIC_CHAPTER_RETAIL,
        BUY_BOOK_RETAIL_SUCCESS,
        BUY_COMIC_SUCCESS,
        BUY_COMIC_CHAPTER_RETAIL_SUCCESS,
        BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL,
        SHOW_WARNING_COMIC_DONE,
        UPDATE_READER_SUBSCRIBE,
        SHOW_LIST_AUDIO,
        SHOW_WARNING_AUDIO_SEARCH,
        SESSIONTIMEOUT,
        CHECK_DUPLICATE_SUCCESS,
        GETPACKAGECARDWAITING,
        GETPACKAGEBYCARD,
        CLOSE_EDIT_BOOKSHELF,
        CLOSE_UNFOLLOW_EDIT_BOOKSHELF,
        NOTIFI_STATE_DELETE_BOOK,
        NOTIFI_UNFOLLOW_STATE_DELETE_BOOK,
        UNSELECTED_ALL,
        UNSELECTED_UNFOLLOW_ALL,
        REFRESH_MY_COMIC,
        REFRESH_FOLLOW_COMIC,
        UPDATE_BUTTON_MY_COMIc,
        UPDATE_BUTTON_FOLLOW,
        DELETE_ALL,
        UPDATE_ACCOUNT,
        DISMISS_POPUP,
        UNSELECTED_NOTIFICATION,
        DETECT_HIDE_NUMBER,
        SELECTED_DELETE_NOT_ALL,
        SELECTED_UNFOLLOW_NOT_ALL,
        UPDATE_BUNDLE_COMIC,
        SELECTED_DELETE_ALL,
        SELECTED_UNFOLLOW_ALL,
        SELECTED_LIKE_PICTURE,
        VIEW_SPOIL_IMAGE,
        LIKE_SPOIL,
        SHOW_COMIC_DETAIL,
        SHOW_COMIC_FROM_SCHEDULE,
        SHOW_SCHEDULE,
        SHOW_DETAIL_COMIC_FROM_SCHEDULE,
        SHOW_POPUP_SPOIL,
        DETECT_SESSION_OTHER
    }

    public NotifyEvent(TypeEvent typeEvent) {
        this.typeEvent = typeEvent;
    }

    public int getIdBundle() { return idBundle; }

    public String getMessage() {
        return Message;
    }

    public Object getPayLoad() {
        return payLoad;
    }

    public TypeEvent getTypeEvent() {
        return typeEvent;
    }

    public void setIdBundle(int idBundle) { this.idBundle = idBundle; }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPayLoad(Object payLoad) {
        this.payLoad = payLoad;
    }

    public void setTypeEvent(TypeEvent typeEvent) {
        this.typeEvent = typeEvent;
    }

    public NotifyEvent(TypeEvent typeEvent, Object paypLoad) {
        this.typeEvent = typeEvent;
        this.payLoad = paypLoad;
    }

    /**
     * The parameter named Message hides the field of the same name, which is why the assignment
     * needs this.
     */
    public NotifyEvent(TypeEvent typeEvent, String Message, Object paypLoad) {
        this.typeEvent = typeEvent;
        this.payLoad = paypLoad;
        this.Message = Message;
    }

    public NotifyEvent(TypeEvent typeEvent, String Message) {
        this.typeEvent = typeEvent;
        this.Message = Message;
    }

    public NotifyEvent(TypeEvent typeEvent, int idBundle) {
        this.typeEvent = typeEvent;
        this.idBundle = idBundle;
    }
}
