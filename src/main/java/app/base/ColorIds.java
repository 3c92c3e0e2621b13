/*
 * Holds one int constant, colorMain, set once in a static initializer.
 */
package app.base;

public final class ColorIds {
    public static final int colorMain;

    static {
        colorMain = 2131034119;
    }
}
