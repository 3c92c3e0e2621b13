/*
 * Keeps recent search terms in AppPreferences under keys SEARCH_VALUE1 to SEARCH_VALUEn, oldest
 * first, with the count n stored under NUMBER_SEARCH_HISTORY. n is capped by the
 * size_item_save_relate integer resource. Any exception during save or clear is swallowed.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.R;

import java.util.LinkedList;

public class SearchHistory {

    public static void saveSearchHistory(Context context, String strSearch) {
        if (TextUtils.isEmpty(strSearch)) {
            return;
        }
        try {
            AppPreferences appPref = MangaApplication.getAppInstance()
                    .getDataManager();
            int numberItemSave = appPref.getInt("NUMBER_SEARCH_HISTORY", 0);
            // A term already stored anywhere in the list is ignored and keeps its old position.
            for (int i = 0; i < numberItemSave; i++) {
                String key = "SEARCH_VALUE" + (i + 1);
                if (appPref.getString(key).equals(strSearch)) {
                    return;
                }
            }

            LinkedList<String> tempData = new LinkedList<>();
            for (int i = 0; i < numberItemSave; i++) {
                String key = "SEARCH_VALUE" + (i + 1);
                tempData.add(appPref.getStringWithDefault(key, ""));
            }

            // With a cap of 3 and stored [a, b, c], saving d drops a from the head, appends d and
            // rewrites keys 1 to 3 as [b, c, d], and the count stays 3. Below the cap the count
            // simply grows by one.
            if (numberItemSave < context.getResources().getInteger(
                    R.integer.size_item_save_relate))
                numberItemSave += 1;
            else if (numberItemSave == context.getResources().getInteger(
                    R.integer.size_item_save_relate) && !tempData.isEmpty())
                tempData.remove();

            tempData.add(strSearch);
            int index = 0;
            while (!tempData.isEmpty()) {
                String key = "SEARCH_VALUE" + (index + 1);
                appPref.putString2(key, tempData.remove());
                index++;
            }
            appPref.putInt2("NUMBER_SEARCH_HISTORY", numberItemSave);

        } catch (Exception e) {

            e.getMessage();

        }
    }

    public static void clearSearchHistory() {
        try {
            AppPreferences appPref = MangaApplication.getAppInstance()
                    .getDataManager();
            int numberItemSave = appPref.getInt("NUMBER_SEARCH_HISTORY", 0);
            for (int i = 0; i < numberItemSave; i++) {
                String key = "SEARCH_VALUE" + (i + 1);
                // Each key is removed with its own commit, and the count is removed last.
                appPref.getPrefs().edit().remove(key).commit();
            }
            appPref.getPrefs().edit().remove("NUMBER_SEARCH_HISTORY").commit();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
