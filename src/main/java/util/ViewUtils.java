package util;

import android.view.View;

import app.util.ViewAnimations;

/** The comic detail screen's name for the panel, bar and overlay animations of ViewAnimations. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void showPanel(View v) {
        ViewAnimations.showPanel(v);
    }

    public static void hidePanel(View v) {
        ViewAnimations.hidePanel(v);
    }

    public static void showBar(View v) {
        ViewAnimations.showBar(v);
    }

    public static void hideBar(View v) {
        ViewAnimations.hideBar(v);
    }

    public static void showOverlay(View v) {
        ViewAnimations.showOverlay(v);
    }

    public static void hideOverlay(View v) {
        ViewAnimations.hideOverlay(v);
    }
}
