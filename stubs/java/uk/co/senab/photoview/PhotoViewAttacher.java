// Stand-in for the PhotoViewAttacher of the app's PhotoView fork (uk.co.senab.photoview, no
// published artifact), which takes the loaded bitmap: it hands the picture to the colouring view,
// fitted to the view.
package uk.co.senab.photoview;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ColourImageView imageView;

    public PhotoViewAttacher(ColourImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBT(bitmap);
    }

    public ColourImageView getImageView() {
        return imageView;
    }
}
