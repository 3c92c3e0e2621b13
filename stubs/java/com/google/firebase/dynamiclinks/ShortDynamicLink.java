// Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks): the result of shortening.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
