/*
 * Turns Volley failures into a user-facing message and passes it to an ErrorHandler through the
 * listener that createErrorListener returns. It also holds a static word list loaded from
 * resources, which isNotExcluded checks text against by substring. The error listener and the word
 * check share no state.
 */
package app.request;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import app.base.LayoutIds;
import app.base.StringIds;

@Deprecated
public class VolleyErrorHelper {
    /**
     * Null until loadExcludedWords runs; while null, isNotExcluded accepts all text.
     */
    public static String[] excludedWords;

    protected static Response.ErrorListener createErrorListener(final ErrorHandler errorHandler,
                                                                final Context context) {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // With no handler the listener ignores the error.
                if (errorHandler != null) {
                    error.toString();
                    // Resource text used for any error type not matched below.
                    String message = context.getString(StringIds.ERROR_REQUEST);

                    // Branches are tested in order, so the first matching instanceof decides the
                    // message.
                    if (error instanceof NetworkError) {
                        message = "Cannot connect to Internet...Please check your connection!";

                    } else if (error instanceof ServerError) {
                        message = "The server could not be found. Please try again after some time!!";

                    } else if (error instanceof AuthFailureError) {
                        message = "Cannot connect to Internet...Please check your connection!";

                    } else if (error instanceof ParseError) {
                        message = "Parsing error! Please try again after some time!!";

                    } else if (error instanceof NoConnectionError) {
                        message = "Cannot connect to Internet...Please check your connection!";

                    } else if (error instanceof TimeoutError) {
                        message = "Connection TimeOut! Please check your internet connection.";
                    }

                    errorHandler.showError(message);
                }
            }
        };
    }

    public static void loadExcludedWords(Context context) {
        // Must run before isNotExcluded can filter anything; it replaces any earlier list.
        excludedWords = context.getResources().getStringArray(LayoutIds.layoutSecondary);
    }

    /**
     * Returns false as soon as text contains any excluded word as a substring: with {"ab"},
     * "cabin" gives false. Null or empty text, or words not yet loaded, give true.
     */
    public static boolean isNotExcluded(String text) {
        boolean notExcluded = true;

        // Skip excluded words
        if (excludedWords != null && !TextUtils.isEmpty(text)) {
            for (String excludedWord : excludedWords) {
                if (text.contains(excludedWord)) {
                    notExcluded = false;
                    break;
                }
            }
        }

        return notExcluded;
    }
}
