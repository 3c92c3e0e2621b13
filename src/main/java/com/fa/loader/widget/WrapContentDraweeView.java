package com.fa.loader.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class WrapContentDraweeView extends SimpleDraweeView {

    private final ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            adjustToImageInfo(imageInfo);
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            adjustToImageInfo(imageInfo);
        }
    };

    /** Set once the width has been fitted to an image, so each later image is fitted too. */
    private boolean wrapsWidth;

    public WrapContentDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only acts when both dimensions were laid out as WRAP_CONTENT. The width becomes the image's
     * pixel width and the aspect ratio fixes the height, e.g. 400x200 gives width 400 and ratio 2.0.
     */
    protected void adjustToImageInfo(ImageInfo imageInfo) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT && (wrapsWidth || layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT)) {
            // only if the layout dimens are set to WRAP_CONTENT we want to adjust it, otherwise leave it be.
            if (imageInfo != null) {
                wrapsWidth = true;
                getLayoutParams().width = imageInfo.getWidth();
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                setAspectRatio(aspectRatio);
            }
        }
    }

    /**
     * Routes every URI load through controllerListener so wrap-content sizing follows each image.
     * Passing the current controller as the old one lets Fresco reuse it.
     */
    @Override
    public void setImageURI(Uri uri, Object callerContext) {
        PipelineDraweeControllerBuilder controller = ((PipelineDraweeControllerBuilder) getControllerBuilder())
                .setControllerListener(controllerListener)
                .setCallerContext(callerContext)
                .setUri(uri);

        setController(controller.setOldController(getController())
                .build());
    }

    public WrapContentDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
