package imageloader;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Loads a URL into a view through Universal-Image-Loader, set up by the application.
 */
public final class ImageLoaderUtils {

    private ImageLoaderUtils() {
    }

    public static void displayImage(ImageView view, String url, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(url, view, listener);
    }
}
