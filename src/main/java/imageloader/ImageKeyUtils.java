package imageloader;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

/**
 * Key of an image URL, the name Universal-Image-Loader's hash-code naming gives its file.
 */
public final class ImageKeyUtils {

    private ImageKeyUtils() {
    }

    public static String generate(String url) {
        return new HashCodeFileNameGenerator().generate(url);
    }
}
