/*
 * Concrete data binding for the spoil-limit layout that has no variables to bind. The constructor
 * maps the layout's views into a nine-slot array, with index 0 for the ConstraintLayout root and 1
 * to 8 for the ids in sViewsWithIds, and passes those slots to SpoilLimitBinding. mDirtyFlags
 * records whether a rebind is pending, and executeBindings only clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.jalrolix.manwa.R;

public class SpoilLimitBindingImpl extends SpoilLimitBinding {

    // Child view ids mapped to their index in the bindings array
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.frameSpoil, 1);
        sViewsWithIds.put(R.id.imgSpoil, 2);
        sViewsWithIds.put(R.id.frameLimit, 3);
        sViewsWithIds.put(R.id.txtLimit, 4);
        sViewsWithIds.put(R.id.frameSpoilVertical, 5);
        sViewsWithIds.put(R.id.imgSpoilVertical, 6);
        sViewsWithIds.put(R.id.frameLimitVertical, 7);
        sViewsWithIds.put(R.id.txtLimitVertical, 8);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first invalidateAll
     * or executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SpoilLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots; for example, the view with id txtLimit lands at index 4 and
        // is then passed on as the txtLimit field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SpoilLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.fa.loader.widget.FAImageView) bindings[2]
            , (com.fa.loader.widget.FAImageView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the slot-0 view before setRootTag records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells callers the variable id is not recognized, since this binding
        // accepts no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the count passed to super is 0, so no field change
        // marks the binding dirty.
        return false;
    }
}
