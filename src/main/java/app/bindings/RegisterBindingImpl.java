/*
 * Concrete data binding for fragment_register. A static SparseIntArray maps each view id to a slot
 * from 1 to 28. mapBindings walks the root and fills a 29-slot Object array, with the root
 * ScrollView read from slot 0. The private constructor casts each slot into the base class's
 * fields. onFieldChange handles no field ids and the local field count is 0, so the dirty flag
 * only records that a binding pass is pending, and executeBindings clears it without touching any
 * view.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RegisterBindingImpl extends RegisterBindingBase {

  /**
   * No included layouts are bound, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Keys are view ids and values are indexes into the bindings array. Index 0 is not listed
   * because the constructor reads the root from bindings[0]. For example, the view with id iv_back
   * lands in bindings[4], which the constructor passes on as ivBack.
   */
  @Nullable
  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    viewIds.put(com.jalrolix.manwa.R.id.layout_parent, 1);
    viewIds.put(com.jalrolix.manwa.R.id.imgBackground, 2);
    viewIds.put(com.jalrolix.manwa.R.id.layout_header, 3);
    viewIds.put(com.jalrolix.manwa.R.id.iv_back, 4);
    viewIds.put(com.jalrolix.manwa.R.id.title_fragment, 5);
    viewIds.put(com.jalrolix.manwa.R.id.iv_close_login, 6);
    viewIds.put(com.jalrolix.manwa.R.id.txtWelcome, 7);
    viewIds.put(com.jalrolix.manwa.R.id.rlContent, 8);
    viewIds.put(com.jalrolix.manwa.R.id.lnlStep1, 9);
    viewIds.put(com.jalrolix.manwa.R.id.relative_username, 10);
    viewIds.put(com.jalrolix.manwa.R.id.username_logo, 11);
    viewIds.put(com.jalrolix.manwa.R.id.et_register_username, 12);
    viewIds.put(com.jalrolix.manwa.R.id.clear_register_username, 13);
    viewIds.put(com.jalrolix.manwa.R.id.relative_password, 14);
    viewIds.put(com.jalrolix.manwa.R.id.username_logo2, 15);
    viewIds.put(com.jalrolix.manwa.R.id.view2, 16);
    viewIds.put(com.jalrolix.manwa.R.id.et_register_password, 17);
    viewIds.put(com.jalrolix.manwa.R.id.clear_register_pass, 18);
    viewIds.put(com.jalrolix.manwa.R.id.relative_repassword, 19);
    viewIds.put(com.jalrolix.manwa.R.id.username_logo3, 20);
    viewIds.put(com.jalrolix.manwa.R.id.view3, 21);
    viewIds.put(com.jalrolix.manwa.R.id.et_register_repassword, 22);
    viewIds.put(com.jalrolix.manwa.R.id.clear_register_repass, 23);
    viewIds.put(com.jalrolix.manwa.R.id.txtErrorMessage, 24);
    viewIds.put(com.jalrolix.manwa.R.id.btn_register, 25);
    viewIds.put(com.jalrolix.manwa.R.id.btnLoginFB, 26);
    viewIds.put(com.jalrolix.manwa.R.id.btnLoginGG, 27);
    viewIds.put(com.jalrolix.manwa.R.id.tvPolicyAndTerm, 28);
  }
  /**
   * Root view of the layout, held from bindings[0]; its tag is cleared in the constructor.
   */
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public RegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 is the array size: the 28 mapped ids plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, viewIds));
  }
  private RegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the base constructor's parameter list, not the slot numbers. The
    // first argument is bindings[26] because btnLoginFB comes first in the base class while its id
    // maps to 26. The leading 0 is the observable field count.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[26]
        , (android.widget.ImageView) bindings[27]
        , (android.widget.TextView) bindings[25]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[22]
        , (android.widget.EditText) bindings[12]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.RelativeLayout) bindings[14]
        , (android.widget.RelativeLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[21]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // The tag data binding read while mapping is cleared, then setRootTag records this binding on
    // the root so it can be found from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so executeBindings runs once after
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 stands for a full rebind; with no variables there are no other bits
        // to set.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until the first executeBindings, since the field starts with all
      // bits set and invalidateAll then sets 0x1.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Empty switch: no observable fields are registered, so every change notification is reported
    // as unhandled by returning false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flags are reset; no view is updated because no expressions are bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
