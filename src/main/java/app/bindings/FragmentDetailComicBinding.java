/*
 * Binds the comic detail fragment layout, whose root is a CoordinatorLayout, and nests other
 * bindings inside it. For each of four included sections, bind finds the section's root view by id
 * and passes it to that section's own bind, so the result holds one image view and four child
 * bindings. inflate builds the tree and delegates to bind. bind either returns a full binding or
 * throws a NullPointerException naming the first section or view it could not find.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fa.loader.widget.FAImageView;
import com.jalrolix.manwa.R;

import app.ui.binding.ChapterIndexBinding;
import app.ui.binding.ReaderHeaderBinding;

public final class FragmentDetailComicBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Not a child: the root CoordinatorLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FAImageView ivBackground;

  /**
   * Child binding built from the view with id layout_epub_comic_bottom; views inside that section
   * are reached through this object, not through fields of this class.
   */
  @NonNull
  public final ReaderSettingBinding layoutEpubComicBottom;

  @NonNull
  public final DescriptionBinding layoutEpubComicDescription;

  @NonNull
  public final ReaderHeaderBinding layoutEpubComicHeader;

  @NonNull
  public final ChapterIndexBinding layoutEpubComicIndex;

  /**
   * Private; each nested binding passed in has already been bound to its section's view.
   */
  private FragmentDetailComicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull FAImageView ivBackground,
      @NonNull ReaderSettingBinding layoutEpubComicBottom,
      @NonNull DescriptionBinding layoutEpubComicDescription,
      @NonNull ReaderHeaderBinding layoutEpubComicHeader,
      @NonNull ChapterIndexBinding layoutEpubComicIndex) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.ivBackground = ivBackground;
    this.layoutEpubComicBottom = layoutEpubComicBottom;
    this.layoutEpubComicDescription = layoutEpubComicDescription;
    this.layoutEpubComicHeader = layoutEpubComicHeader;
    this.layoutEpubComicIndex = layoutEpubComicIndex;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailComicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_comic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailComicBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException before any id is checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.iv_background;
      FAImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.layout_epub_comic_bottom;
      // Looked up as a plain View because the nested binding's bind, not this method, works with
      // the section's concrete type.
      View layoutEpubComicBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpubComicBottom == null) {
        break missingId;
      }
      // This block checks only that the section root is present; any exception thrown by the
      // nested bind is not caught here and passes straight to the caller.
      ReaderSettingBinding binding_layoutEpubComicBottom = ReaderSettingBinding.bind(layoutEpubComicBottom);

      id = R.id.layout_epub_comic_description;
      View layoutEpubComicDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpubComicDescription == null) {
        break missingId;
      }
      DescriptionBinding binding_layoutEpubComicDescription = DescriptionBinding.bind(layoutEpubComicDescription);

      id = R.id.layout_epub_comic_header;
      View layoutEpubComicHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpubComicHeader == null) {
        break missingId;
      }
      ReaderHeaderBinding binding_layoutEpubComicHeader = ReaderHeaderBinding.bind(layoutEpubComicHeader);

      id = R.id.layout_epub_comic_index;
      View layoutEpubComicIndex = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpubComicIndex == null) {
        break missingId;
      }
      ChapterIndexBinding binding_layoutEpubComicIndex = ChapterIndexBinding.bind(layoutEpubComicIndex);

      // rootView appears twice, as the root and as the coordinator field, so both refer to the
      // same view.
      return new FragmentDetailComicBinding((CoordinatorLayout) rootView, coordinator, ivBackground,
          binding_layoutEpubComicBottom, binding_layoutEpubComicDescription, binding_layoutEpubComicHeader,
          binding_layoutEpubComicIndex);
    }
    // With every section present except layout_epub_comic_header, id still holds that header id
    // when the loop breaks, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
