/*
 * Reads and writes reader preferences (chapter sort order, screen brightness, rotation lock)
 * through the application's AppPreferences helper. When no brightness has been saved, it falls
 * back to the system brightness setting.
 */
package app.settings2;

import android.content.Context;
import android.provider.Settings;

import com.jalrolix.manwa.MangaApplication;

import app.util.AppPreferences;

/**
 * Quản lý cài đặt liên quan reader (brightness, rotate, sort...).
 */
public class ReaderSettings {
    //<editor-fold desc="interface">
    public static String getChapterSort() {
        AppPreferences appPreferences = MangaApplication.getInstanceSafe().getHelper();
        // Defaults to "desc" when no sort order has been stored.
        return appPreferences.getString("READER_SETTING_CHAPTER_SORT", "desc");
    }

    public static int getBrightness(Context context) {
        AppPreferences appPreferences = MangaApplication.getInstanceSafe().getHelper();
        try {
            // Brightness is stored as a string, so it is parsed here. When nothing is saved, the
            // system brightness, written as a string, is the default and is parsed back.
            return Integer.valueOf(appPreferences.getString("READER_SETTING_CURRENT_BRIGHT" + "", String.valueOf(getSystemBrightness(context))));
        } catch (Exception e) {

        }
        // Reached when the stored text is not a valid integer, so an unreadable value falls back
        // to the system brightness.
        return getSystemBrightness(context);
    }

    public static int getSystemBrightness(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException ignored) {

        }
        // Returned when the device has no SCREEN_BRIGHTNESS value.
        return 125;
    }

    public static void setChapterSort(String sort) {
        try {
            AppPreferences appPreferences = MangaApplication.getInstanceSafe().getHelper();
            appPreferences.putString("READER_SETTING_CHAPTER_SORT", sort);
        } catch (Exception e) {
            e.getMessage();
        }
    }
    public static void setLockRotate(boolean flag) {
        try {
            AppPreferences appPreferences = MangaApplication.getInstanceSafe().getHelper();
            appPreferences.putBoolean("READER_SETTING_LOCK_ROTATE", flag);
        } catch (Exception e) {
            e.getMessage();
        }
    }
    public static void setBrightness(int brightness) {
        AppPreferences appPreferences = MangaApplication.getInstanceSafe().getHelper();
        try {
            // Stored as a string to match how getBrightness parses it back.
            appPreferences.putString("READER_SETTING_CURRENT_BRIGHT" + "", String.valueOf(brightness));
        } catch (Exception e) {
            e.getMessage();
        }
    }
    //</editor-fold>
}
