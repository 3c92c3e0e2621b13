package imageloader;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Chooses the backend FAImageView loads through. Picasso needs no set-up; any other choice (or
 * none yet) sets up Fresco once.
 */
public class ImageLoader {

    public enum Type {
        FRESCO, PICASSO
    }

    public static Type loaderType;

    public static void init(Context context) {
        if (loaderType != Type.PICASSO && !Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
    }
}
