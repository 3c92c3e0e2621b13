/*
 * Saves a book-update time string in app preferences under a key ending in the current user's id,
 * so each account keeps its own value.
 */
package app.comic.helper;

import com.jalrolix.manwa.MangaApplication;

import app.util.AccountSession;

public class LastUpdateStore {
    public static void saveLastUpdateTime(String time) {
        String key = "LAST_TIME_UPDATE_BOOK_" + AccountSession.getInstance().getCurrentUserId();
        MangaApplication.getInstanceSafe().getHelper().putString(key, time);
    }
}
