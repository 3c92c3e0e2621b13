/*
 * Holds one int constant, drawableMain, set once in a static initializer.
 */
package app.base;

public final class DrawableIds {
    public static final int drawableMain;

    static {
        drawableMain = 2131165706;
    }
}
