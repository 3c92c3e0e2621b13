/*
 * Implements the item binding for a layout that has no variables. The static table gives each
 * child view a slot in the array that mapBindings fills from the root, with slot 0 holding the
 * root itself. The private constructor casts those slots into the base class fields. The dirty
 * flags only record whether a rebind is pending, and executeBindings just clears them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

public class ItemSpoilBindingImpl extends ItemSpoilBinding {

    // View ids mapped to their slot in the bindings array
    private static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.frameSpoil, 1);
        viewIndexes.put(R.id.imgSpoil, 2);
        viewIndexes.put(R.id.frameLimit, 3);
        viewIndexes.put(R.id.txtLimit, 4);
        viewIndexes.put(R.id.frameSpoilVertical, 5);
        viewIndexes.put(R.id.imgSpoilVertical, 6);
        viewIndexes.put(R.id.frameLimitVertical, 7);
        viewIndexes.put(R.id.txtLimitVertical, 8);
    }

    private final ConstraintLayout rootLayout;

    // Dirty flag
    private long dirtyFlags = -1L;

    /**
     * @param _bindingComponent binding component passed on to the base binding
     * @param root root view of the inflated layout
     */
    public ItemSpoilBindingImpl(DataBindingComponent _bindingComponent, View root) {
        // 9 is the array size: slot 0 for the root plus the eight slots listed in viewIndexes.
        // null means there are no included layouts.
        this(
            _bindingComponent,
            root,
            mapBindings(_bindingComponent, root, 9, null, viewIndexes)
        );
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags happens under this lock.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so executing bindings only clears the pending state.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    private ItemSpoilBindingImpl(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match viewIndexes: frameSpoil is 1, imgSpoil 2, frameLimit 3, txtLimit
        // 4, and the Vertical views 5 to 8. A mismatch gives a ClassCastException or the wrong
        // view in a field.
        super(
            _bindingComponent,
            root,
            0,
            (FrameLayout) bindings[3],
            (FrameLayout) bindings[7],
            (FrameLayout) bindings[1],
            (FrameLayout) bindings[5],
            (FAImageView) bindings[2],
            (FAImageView) bindings[6],
            (TextView) bindings[4],
            (TextView) bindings[8]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag the data-binding layout put on the root, before setRootTag records this
        // binding on it.
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Marks the binding dirty so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag bit in use, since no variable has a bit of its own.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // The layout has no variables and no observed fields
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variableId, telling the caller that no variable was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }
}
