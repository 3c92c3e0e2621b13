package vn.com.mimenix.projectbase.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal-Image-Loader display options of list rows: the given drawable while loading, for an
 * empty URL and on failure; cached in memory and on disk.
 */
public final class ClientFactory {

    private ClientFactory() {
    }

    public static DisplayImageOptions create(int placeholderRes, Context context) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
}
