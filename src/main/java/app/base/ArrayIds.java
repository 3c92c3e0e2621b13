package app.base;

import com.jalrolix.manwa.R;

/**
 * Array resources; statusCodes is the integer-array ApiConfig reads.
 */
public final class ArrayIds {
    public static final int statusCodes;

    static {
        statusCodes = R.array.status_codes;
    }
}
