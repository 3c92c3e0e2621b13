package resources;

/**
 * Holds a single integer layout identifier as a compile-time constant.
 */
public final class LayoutIds {
	public static final int LAYOUT_MAIN = 2130968783;
}
