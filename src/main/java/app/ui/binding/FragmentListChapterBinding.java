/*
 * Holds typed references to the fragment_list_chapter layout: a ConstraintLayout root with two
 * chapter-order text buttons, a header row, a chapter count text and a RecyclerView. inflate
 * builds the tree and hands it to bind. bind finds the five children by id in a fixed order, fails
 * fast with the first missing id, and stores them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class FragmentListChapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNewChap;

  @NonNull
  public final TextView btnOldChap;

  @NonNull
  public final LinearLayout lnlHeader;

  /**
   * No adapter is attached here; whoever uses this binding must set one before the list can show
   * items.
   */
  @NonNull
  public final RecyclerView rcvChapter;

  @NonNull
  public final TextView txtNumber;

  private FragmentListChapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNewChap, @NonNull TextView btnOldChap, @NonNull LinearLayout lnlHeader,
      @NonNull RecyclerView rcvChapter, @NonNull TextView txtNumber) {
    this.rootView = rootView;
    this.btnNewChap = btnNewChap;
    this.btnOldChap = btnOldChap;
    this.lnlHeader = lnlHeader;
    this.rcvChapter = rcvChapter;
    this.txtNumber = txtNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListChapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is handled by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListChapterBinding bind(@NonNull View rootView) {
    int id;
    // Ids are assigned before each lookup, so a break leaves id pointing at the first absent view.
    // For example, if rcvChapter is missing, the message names it even though btnNewChap,
    // btnOldChap and lnlHeader were found.
    missingId: {
      id = R.id.btnNewChap;
      TextView btnNewChap = ViewBindings.findChildViewById(rootView, id);
      if (btnNewChap == null) {
        break missingId;
      }

      id = R.id.btnOldChap;
      TextView btnOldChap = ViewBindings.findChildViewById(rootView, id);
      if (btnOldChap == null) {
        break missingId;
      }

      id = R.id.lnlHeader;
      LinearLayout lnlHeader = ViewBindings.findChildViewById(rootView, id);
      if (lnlHeader == null) {
        break missingId;
      }

      id = R.id.rcvChapter;
      RecyclerView rcvChapter = ViewBindings.findChildViewById(rootView, id);
      if (rcvChapter == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      // The root cast happens last and assumes a ConstraintLayout root; any other type throws
      // ClassCastException.
      return new FragmentListChapterBinding((ConstraintLayout) rootView, btnNewChap, btnOldChap,
          lnlHeader, rcvChapter, txtNumber);
    }
    // Resolves the numeric id of the failed lookup to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
