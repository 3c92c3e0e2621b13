/*
 * Shows and hides views with 300 ms slide or fade animations. Each helper starts the animation and
 * sets the final visibility straight away instead of waiting for it to end: VISIBLE for the in and
 * fade-in variants, GONE for the out and fade-out variants. The panel, overlay and bar methods are
 * named shortcuts to the bottom and top slides.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ViewAnimations {

    public static void slideInFromTop(View v) {
        // Offsets are in pixels from the view's laid-out position: a 200 px tall view starts at y
        // = -200 and ends at 0. Before layout getHeight is 0, so the view simply appears without
        // moving.
        Animation animation = new TranslateAnimation(0, 0, -1 * v.getHeight(), 0);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    public static void slideInFromRight(View v) {
        // Starting at the larger of the view width and the screen width puts narrow views fully
        // off screen at the start; for example, a 300 px view on a 1080 px screen starts 1080 px
        // to the right.
        Animation animation = new TranslateAnimation(Math.max(v.getWidth(), getScreenWidth(v.getContext())), 0, 0, 0);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    public static void slideInFromBottom(View v) {
        Animation animation = new TranslateAnimation(0, 0, v.getHeight(), 0);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.VISIBLE);
    }

    public static void slideOutToTop(View v) {
        Animation animation = new TranslateAnimation(0, 0, 0, -1 * v.getHeight());
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }

    public static void slideOutToBottom(View v) {
        Animation animation = new TranslateAnimation(0, 0, 0, v.getHeight());
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }

    public static void slideOutToRight(View v) {
        Animation animation = new TranslateAnimation(0, v.getWidth(), 0, 0);
        animation.setDuration(300);
        v.startAnimation(animation);
        v.setVisibility(View.GONE);
    }

    /** A bottom panel slides in from the bottom edge. */
    public static void showPanel(View v) {
        slideInFromBottom(v);
    }

    public static void hidePanel(View v) {
        slideOutToBottom(v);
    }

    /** An overlay slides in from the top edge. */
    public static void showOverlay(View v) {
        slideInFromTop(v);
    }

    public static void hideOverlay(View v) {
        slideOutToTop(v);
    }

    /** A bottom bar slides in from the bottom edge. */
    public static void showBar(View v) {
        slideInFromBottom(v);
    }

    public static void hideBar(View v) {
        slideOutToBottom(v);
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

    public static int getScreenWidth(Context context) {
        // The context must be an Activity, since it is cast to reach the window manager. The
        // result is the display width in pixels.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }
}
