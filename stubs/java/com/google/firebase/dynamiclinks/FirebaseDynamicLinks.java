// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links; the service
// has been shut down and is not reachable from here): building a short link always fails, so
// callers fall back to the long link.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
