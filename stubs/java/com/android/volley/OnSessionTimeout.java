/*
 * Stand-in for the OnSessionTimeout listener of the patched Volley build the app was written
 * against (served Volley 1.2.1 has none): told when a Volley response reports an expired session.
 * The patched build kept the current listener in a static Request.onSessionTimeout; here it is
 * api3.ApiRequest.onSessionTimeout, the only request class that reads it.
 */
package com.android.volley;

public interface OnSessionTimeout {
    void onSessionTimeout();
}
