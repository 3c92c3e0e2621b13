package resources;

/**
 * Holds three integer view identifiers as compile-time constants.
 */
public final class ViewIds {
	public static final int VIEW_FIRST = 2131492902;
	public static final int VIEW_SECOND = 2131492996;
	public static final int VIEW_THIRD = 2131493218;
}
