/*
 * Holds one int constant, attrMain, set once in a static initializer.
 */
package app.base;

public final class AttrIds {
    public static final int attrMain;

    static {
        attrMain = 2130968783;
    }
}
