/*
 * Loads an image from a URL into a Fresco drawee view, using either Fresco or Picasso as chosen by
 * the shared static ImageLoader.loaderType. Chainable setters only store placeholder, failure,
 * border, rounding and listener settings in fields. loadImage reads those fields each time it
 * runs, so they must be set before the call. Under Fresco it either hands the URI to the parent's
 * setImageURI, which sizes the view to wrap the image, or builds its own controller. That
 * controller reports start, success and failure to the listener and still calls adjustToImageInfo.
 */
package com.fa.loader.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import imageloader.ImageLoader;
import transformation.CircleTransformation;
import transformation.RoundedCornersTransformation;

public class FAImageView extends WrapContentDraweeView {

    /**
     * Target decode size in pixels; resizing happens only when both this and resizeHeight are
     * positive.
     */
    private int resizeWidth;
    private int resizeHeight;
    private boolean enabled = false;
    /**
     * Fresco draws a border only when this is positive, and Picasso receives it truncated to int
     * together with the corner radius.
     */
    private float borderWidth;
    /**
     * A color resource id; a value of 0 or below gives border color 0 under Fresco.
     */
    private int borderColorResId;
    private boolean roundAsCircle = false;
    private float cornerRadius;
    private int placeholderResId;
    private int failureResId;
    /**
     * The callbacks read this field when they fire, so replacing the listener after loadImage
     * sends later callbacks to the new one.
     */
    private ImageLoadListener listener;

    public FAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setters return this for chaining and only store the value; nothing changes on screen until
     * the next loadImage call.
     */
    public FAImageView setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public FAImageView setListener(ImageLoadListener listener) {
        this.listener = listener;
        return this;
    }

    public FAImageView setRoundAsCircle(boolean roundAsCircle) {
        this.roundAsCircle = roundAsCircle;
        return this;
    }

    public FAImageView setFailureImage2(int failureResId) {
        this.failureResId = failureResId;
        return this;
    }

    /**
     * Returns silently, with no listener callback, when the URL is null or fails
     * URLUtil.isValidUrl.
     */
    public void loadImage(String urlString) {
        if (urlString == null) {
            return;
        }

        if (!URLUtil.isValidUrl(urlString)) {
            return;
        }

        // Fresco and Picasso are tested in separate if blocks rather than if/else, so only
        // loaderType decides which one runs.
        if (ImageLoader.loaderType == ImageLoader.Type.FRESCO) {
            // Fresco
            Uri imageUri = Uri.parse(urlString);
            // A resource id of 0 or below means unset, so no call is made and the hierarchy keeps
            // its current placeholder.
            if (placeholderResId > 0) {
                getHierarchy().setPlaceholderImage(this.placeholderResId);
            }
            if (failureResId > 0) {
                getHierarchy().setFailureImage(failureResId);
            }
            int borderColor = borderColorResId > 0 ? getResources().getColor(borderColorResId) : 0;
            // Rounding params are rebuilt on every load, so the corner radius, border and circle
            // flag always reflect the current fields.
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(cornerRadius);
            if (borderWidth > 0) {
                roundingParams.setBorder(borderColor, borderWidth);
            }
            roundingParams.setRoundAsCircle(roundAsCircle);
            getHierarchy().setRoundingParams(roundingParams);

            // With no listener and no full resize pair, the parent's setImageURI attaches its own
            // wrap-content listener; otherwise a custom controller is built here.
            if (listener == null && (resizeWidth <= 0 || resizeHeight <= 0)) {
                setImageURI(imageUri);
            } else {
                if (listener != null) {
                    // onStart fires synchronously, before any request is built.
                    listener.onStart();
                }

                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imageUri)
                        .build();

                // Like the parent's listener, both final and intermediate images call
                // adjustToImageInfo, but only the final image reports onSuccess, and failures
                // report onError.
                final BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                                if (listener != null) {
                                    listener.onSuccess();
                                }
                                adjustToImageInfo(imageInfo);
                                super.onFinalImageSet(id, imageInfo, animatable);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                                adjustToImageInfo(imageInfo);
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                if (listener != null) {
                                    listener.onError();
                                }
                                super.onFailure(id, throwable);
                            }
                        };

                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(request)
                        .setControllerListener(controllerListener)
                        .build();

                setController(controller);

                if (resizeWidth > 0 && resizeHeight > 0) {
                    ImageRequest resizeRequest = ImageRequestBuilder.newBuilderWithSource(imageUri)
                            .setResizeOptions(new ResizeOptions(resizeWidth, resizeHeight))
                            .build();
                    // This resized controller immediately replaces the first one, and passing the
                    // current controller as the old one lets Fresco reuse it.
                    AbstractDraweeController resizeController = Fresco.newDraweeControllerBuilder()
                            .setOldController(getController())
                            .setImageRequest(resizeRequest)
                            .setControllerListener(controllerListener)
                            .build();
                    setController(resizeController);
                }
            }
        }

        // The Picasso path ignores the border color, never calls the listener and does not resize
        // the layout to fit the image.
        if (ImageLoader.loaderType == ImageLoader.Type.PICASSO) {
            // Picasso
            RequestCreator requestCreator = Picasso.with(getContext())
                    .load(urlString);
            if (placeholderResId > 0) {
                requestCreator.placeholder(placeholderResId);
            }
            if (failureResId > 0) {
                requestCreator.error(failureResId);
            }
            if (resizeWidth > 0 && resizeHeight > 0) {
                requestCreator.resize(resizeWidth, resizeHeight);
            }
            if (cornerRadius > 0) {
                // Float values are truncated to int, so a radius of 7.9 becomes 7.
                requestCreator.transform(new RoundedCornersTransformation((int) cornerRadius, (int) borderWidth));
            }
            // When both a corner radius and the circle flag are set, both transformations are
            // added, rounded corners first.
            if (roundAsCircle) {
                requestCreator.transform(new CircleTransformation());
            }
            requestCreator.into(this);
        }

    }

    /**
     * setPlaceholder and placeholder delegate here, just as setErrorImage, setError and error
     * delegate to setFailureImage2.
     */
    public FAImageView setPlaceholderImage2(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public FAImageView setPlaceholder(int placeholderResId) {
        return setPlaceholderImage2(placeholderResId);
    }

    public FAImageView placeholder(int placeholderResId) {
        return setPlaceholderImage2(placeholderResId);
    }

    public FAImageView setErrorImage(int failureResId) {
        return setFailureImage2(failureResId);
    }

    public FAImageView setError(int failureResId) {
        return setFailureImage2(failureResId);
    }

    public FAImageView error(int failureResId) {
        return setFailureImage2(failureResId);
    }

    public void load(String urlString) {
        loadImage(urlString);
    }

    /**
     * Used only by the Fresco branch of loadImage.
     */
    public interface ImageLoadListener {
        void onStart();
        void onError();
        void onSuccess();
    }

    public FAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
