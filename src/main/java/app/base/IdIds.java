/*
 * Holds two int constants, idMain and idSecondary, set statically.
 */
package app.base;

public final class IdIds {
    public static final int idMain;
    public static final int idSecondary;

    static {
        idMain = 2131231006;
        idSecondary = 2131231007;
    }
}
