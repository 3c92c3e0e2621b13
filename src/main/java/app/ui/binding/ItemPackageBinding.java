/*
 * A concrete data binding for the item package layout. The public constructor asks mapBindings to
 * collect the root and nine id-tagged views into a ten-slot array. It passes those views to
 * ItemPackageBaseBinding, then tags the root with this binding and marks everything dirty. The
 * layout has no variables or observable fields, so executeBindings only clears the dirty flag, and
 * setVariable and onFieldChange always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jalrolix.manwa.R;

public class ItemPackageBinding extends ItemPackageBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.view, 1);
    sViewsWithIds.put(R.id.cslBackground, 2);
    sViewsWithIds.put(R.id.imgLogo, 3);
    sViewsWithIds.put(R.id.lnlTop, 4);
    sViewsWithIds.put(R.id.txtNamePackage, 5);
    sViewsWithIds.put(R.id.txtDescription, 6);
    sViewsWithIds.put(R.id.txtPrice, 7);
    sViewsWithIds.put(R.id.txtUnit, 8);
    sViewsWithIds.put(R.id.txtPercent, 9);
  }

  /**
   * Starts with every bit set (-1). The constructor's invalidateAll then narrows it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemPackageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 here must stay equal to the largest slot in sViewsWithIds plus one. A smaller count
    // would leave no room for txtPercent's slot 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ItemPackageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Indices come from sViewsWithIds, not from parameter order. For example, txtDescription is
    // registered at slot 6 and txtNamePackage at 5, so bindings[6] is passed first and bindings[5]
    // second to match the base constructor.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // There are no binding expressions, so a rebind only records that nothing is pending.
        mDirtyFlags = 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Setting the flag alone does nothing visible; requestRebind schedules the pass that calls
    // executeBindings and clears it.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, since invalidateAll leaves the
        // flag at 1.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // This layout declares no variables, so none can be set.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The base was given a local field count of 0, so no observable field can report a change, and
    // false means no rebind is needed.
    return false;
  }

}
