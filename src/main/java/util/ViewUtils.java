package util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.util.ViewAnimations;

/**
 * Show / hide animations of the comic detail panels: panels and bars slide in from and out to
 * the bottom (ViewAnimations), overlays fade in and out.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void showPanel(View v) {
        ViewAnimations.slideInFromBottom(v);
    }

    public static void hidePanel(View v) {
        ViewAnimations.slideOutToBottom(v);
    }

    public static void showBar(View v) {
        ViewAnimations.slideInFromBottom(v);
    }

    public static void hideBar(View v) {
        ViewAnimations.slideOutToBottom(v);
    }

    public static void showOverlay(View v) {
        fadeIn(v);
    }

    public static void hideOverlay(View v) {
        fadeOut(v);
    }

    public static void fadeIn(View v) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    public static void fadeOut(View v) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }
}
