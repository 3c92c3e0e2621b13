/*
 * Holds two int constants, layoutMain and layoutSecondary, set statically.
 */
package app.base;

public final class LayoutIds {
    public static final int layoutMain;
    public static final int layoutSecondary;

    static {
        layoutMain = 2130903044;
        layoutSecondary = 2130903045;
    }
}
