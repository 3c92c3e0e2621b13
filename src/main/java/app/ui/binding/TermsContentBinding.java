/*
 * Data-binding class for a terms item layout, built on ItemBaseBinding, that exposes four views
 * and binds no variables. The static table maps four view IDs to slots 1 to 4 of the array that
 * mapBindings fills from the tree, and slot 0 holds the root. The dirty flag is set on
 * construction and cleared by executeBindings, which does no other work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalrolix.manwa.R;

public class TermsContentBinding extends ItemBaseBinding {

    /**
     * Keys are view IDs and values are indexes into the bindings array. The array is sized 5 to
     * cover slot 0 plus these four.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private long dirtyFlags ;
    @NonNull
    private final ConstraintLayout rootLayout2;

    static {
        viewIdMap.put(R.id.constraintLayout, 1);
        viewIdMap.put(R.id.txtContentTerms, 2);
        viewIdMap.put(R.id.imgCheckedTerms, 3);
        viewIdMap.put(R.id.txtErrorMessage, 4);
    }

    public TermsContentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private TermsContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed to the base out of numeric order, 1, 3, 2, 4, to match the base
        // constructor's parameter types: ConstraintLayout, ImageView, TextView, TextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.dirtyFlags = -1;
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root layout's plain tag; setRootTag then associates this binding with the
        // root view.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // The flag is set under the lock, and requestRebind() runs only after the lock is released.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; executeBindings() clears all of them.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so every ID is rejected and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
