/*
 * Abstract data-binding class holding four views as public final fields: a ConstraintLayout, an
 * ImageView and two TextViews. Its constructor forwards the component, root and field count to
 * ViewDataBinding and stores the views, which TermsBindingImpl supplies. It has no inflate helper
 * of its own.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TermsBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imgCheckedTerms;

  @NonNull
  public final TextView txtContentTerms;

  @NonNull
  public final TextView txtErrorMessage;

  protected TermsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ImageView imgCheckedTerms, TextView txtContentTerms,
      TextView txtErrorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.imgCheckedTerms = imgCheckedTerms;
    this.txtContentTerms = txtContentTerms;
    this.txtErrorMessage = txtErrorMessage;
  }
}
