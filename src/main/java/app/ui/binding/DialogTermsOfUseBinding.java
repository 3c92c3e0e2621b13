/*
 * Binds the terms-of-use dialog layout. inflate inflates R.layout.dialog_terms_of_use and passes
 * the root to bind, which resolves each required child by id and builds the holder. If a child is
 * absent, bind throws a NullPointerException naming the first missing one. Besides the public
 * fields, three getters expose the list, the checkbox image and the agree text under other names.
 * Each getter returns the same object as its matching field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class DialogTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id btnAgree2, not btnAgree; several field names here differ from their layout ids,
   * so map by id when editing the layout.
   */
  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final ImageView btnCheckbox;

  @NonNull
  public final ConstraintLayout constraintPopup;

  @NonNull
  public final RecyclerView rvContentTerms;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Read from id textView2, while textView3 and textView5 match their ids.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private DialogTermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAgree,
      @NonNull ImageView btnCheckbox, @NonNull ConstraintLayout constraintPopup,
      @NonNull RecyclerView rvContentTerms, @NonNull ScrollView scrollView,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCheckbox = btnCheckbox;
    this.constraintPopup = constraintPopup;
    this.rvContentTerms = rvContentTerms;
    this.scrollView = scrollView;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The names popup.terms.TermsOfYouDialog reads these views by (Kotlin property syntax).
  public RecyclerView getRvTerms() {
    // Same object as the public field rvContentTerms; no extra lookup happens.
    return rvContentTerms;
  }

  /**
   * Returns btnCheckbox under another name; both refer to one ImageView, so a listener set through
   * either reaches the same view.
   */
  public ImageView getIvCheckAll() {
    return btnCheckbox;
  }

  /**
   * Alias for btnAgree, returning the field set in bind.
   */
  public TextView getBtnConfirm() {
    return btnAgree;
  }

  @NonNull
  public static DialogTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attachToParent false, so it can build layout params from
    // parent while still returning the layout's own root, which bind needs. Attaching happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.dialog_terms_of_use, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout; the constructor call casts it and throws
   * ClassCastException otherwise.
   */
  @NonNull
  public static DialogTermsOfUseBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; on the first missing one, id names it in the exception.
    int id;
    missingId: {
      id = R.id.btnAgree2;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCheckbox2;
      ImageView btnCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckbox == null) {
        break missingId;
      }

      id = R.id.constraintPopup2;
      ConstraintLayout constraintPopup = ViewBindings.findChildViewById(rootView, id);
      if (constraintPopup == null) {
        break missingId;
      }

      id = R.id.rvContentTerms;
      RecyclerView rvContentTerms = ViewBindings.findChildViewById(rootView, id);
      if (rvContentTerms == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new DialogTermsOfUseBinding((ConstraintLayout) rootView, btnAgree, btnCheckbox,
          constraintPopup, rvContentTerms, scrollView, textView, textView3, textView5);
    }
    // Reached only through break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
