/*
 * Holds typed references to eight views of a data-binding item layout: a plain set and a matching
 * Vertical set, each with two frames, an image and a text. The class is abstract, so it is created
 * through a subclass. The subclass looks up the views and passes them to the protected
 * constructor, which forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.fa.loader.widget.FAImageView;

public abstract class ItemSpoilBinding extends ViewDataBinding {
    public final FrameLayout frameLimit;
    public final FrameLayout frameLimitVertical;
    public final FrameLayout frameSpoil;
    public final FrameLayout frameSpoilVertical;
    public final FAImageView imgSpoil;
    public final FAImageView imgSpoilVertical;
    public final TextView txtLimit;
    public final TextView txtLimitVertical;

    /**
     * localFieldCount is the number of observed fields the base class tracks; the implementation
     * passes 0.
     */
    protected ItemSpoilBinding(Object _bindingComponent, View root, int localFieldCount, FrameLayout frameLimit,
                               FrameLayout frameLimitVertical, FrameLayout frameSpoil, FrameLayout frameSpoilVertical,
                               FAImageView imgSpoil, FAImageView imgSpoilVertical, TextView txtLimit,
                               TextView txtLimitVertical) {
        super(_bindingComponent, root, localFieldCount);
        this.frameLimit = frameLimit;
        this.frameLimitVertical = frameLimitVertical;
        this.frameSpoil = frameSpoil;
        this.frameSpoilVertical = frameSpoilVertical;
        this.imgSpoil = imgSpoil;
        this.imgSpoilVertical = imgSpoilVertical;
        this.txtLimit = txtLimit;
        this.txtLimitVertical = txtLimitVertical;
    }
}
