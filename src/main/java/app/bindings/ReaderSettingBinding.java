/*
 * Holds typed references to a settings panel layout: two LinearLayouts, four ImageViews, a
 * SeekBar, a ToggleButton and five TextViews. There is no inflate method, so callers inflate the
 * layout elsewhere and pass its root to bind. bind checks thirteen child ids in a fixed order and
 * throws on the first one it cannot find. The root itself is exposed twice, through getRoot and as
 * contentLayout.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class ReaderSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout controlReaderBright;

  @NonNull
  public final ImageView icBackChapter;

  @NonNull
  public final ImageView icNextChapter;

  @NonNull
  public final ImageView ivReaderBrightDecrease;

  @NonNull
  public final ImageView ivReaderBrightIncrease;

  @NonNull
  public final LinearLayout layoutAutoNext;

  /**
   * The same object as rootView, taken from the root cast in bind rather than found by id, so no
   * lookup can fail for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SeekBar sbBrightReader;

  @NonNull
  public final ToggleButton toggleModeNext;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvIndexReader;

  @NonNull
  public final TextView tvSettingReader;

  @NonNull
  public final TextView tvShareReader;

  @NonNull
  public final TextView tvSubscribeReader;

  /**
   * Parameter order here must line up with the argument order in bind. Several neighbours share a
   * type (four ImageViews, five TextViews), so a swap would still compile but store views in the
   * wrong fields.
   */
  private ReaderSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout controlReaderBright, @NonNull ImageView icBackChapter,
      @NonNull ImageView icNextChapter, @NonNull ImageView ivReaderBrightDecrease,
      @NonNull ImageView ivReaderBrightIncrease, @NonNull LinearLayout layoutAutoNext,
      @NonNull ConstraintLayout contentLayout, @NonNull SeekBar sbBrightReader,
      @NonNull ToggleButton toggleModeNext, @NonNull TextView tvChapter,
      @NonNull TextView tvIndexReader, @NonNull TextView tvSettingReader,
      @NonNull TextView tvShareReader, @NonNull TextView tvSubscribeReader) {
    this.rootView = rootView;
    this.controlReaderBright = controlReaderBright;
    this.icBackChapter = icBackChapter;
    this.icNextChapter = icNextChapter;
    this.ivReaderBrightDecrease = ivReaderBrightDecrease;
    this.ivReaderBrightIncrease = ivReaderBrightIncrease;
    this.layoutAutoNext = layoutAutoNext;
    this.contentLayout = contentLayout;
    this.sbBrightReader = sbBrightReader;
    this.toggleModeNext = toggleModeNext;
    this.tvChapter = tvChapter;
    this.tvIndexReader = tvIndexReader;
    this.tvSettingReader = tvSettingReader;
    this.tvShareReader = tvShareReader;
    this.tvSubscribeReader = tvSubscribeReader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so the error reports only the
      // earliest missing id; later missing views are not listed.
      id = R.id.control_reader_bright;
      LinearLayout controlReaderBright = ViewBindings.findChildViewById(rootView, id);
      if (controlReaderBright == null) {
        break missingId;
      }

      id = R.id.ic_back_chapter;
      ImageView icBackChapter = ViewBindings.findChildViewById(rootView, id);
      if (icBackChapter == null) {
        break missingId;
      }

      id = R.id.ic_next_chapter;
      ImageView icNextChapter = ViewBindings.findChildViewById(rootView, id);
      if (icNextChapter == null) {
        break missingId;
      }

      id = R.id.iv_reader_bright_decrease;
      ImageView ivReaderBrightDecrease = ViewBindings.findChildViewById(rootView, id);
      if (ivReaderBrightDecrease == null) {
        break missingId;
      }

      id = R.id.iv_reader_bright_increase;
      ImageView ivReaderBrightIncrease = ViewBindings.findChildViewById(rootView, id);
      if (ivReaderBrightIncrease == null) {
        break missingId;
      }

      id = R.id.layoutAutoNext;
      LinearLayout layoutAutoNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoNext == null) {
        break missingId;
      }

      // This cast sits between the layoutAutoNext and sbBrightReader lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, after six lookups have already succeeded.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.sbBrightReader;
      SeekBar sbBrightReader = ViewBindings.findChildViewById(rootView, id);
      if (sbBrightReader == null) {
        break missingId;
      }

      id = R.id.toggleModeNext;
      ToggleButton toggleModeNext = ViewBindings.findChildViewById(rootView, id);
      if (toggleModeNext == null) {
        break missingId;
      }

      id = R.id.tvChapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_index_reader;
      TextView tvIndexReader = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexReader == null) {
        break missingId;
      }

      id = R.id.tv_setting_reader;
      TextView tvSettingReader = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingReader == null) {
        break missingId;
      }

      id = R.id.tv_share_reader;
      TextView tvShareReader = ViewBindings.findChildViewById(rootView, id);
      if (tvShareReader == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_reader;
      TextView tvSubscribeReader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeReader == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so contentLayout and rootView hold the same
      // reference.
      return new ReaderSettingBinding((ConstraintLayout) rootView, controlReaderBright,
          icBackChapter, icNextChapter, ivReaderBrightDecrease, ivReaderBrightIncrease,
          layoutAutoNext, contentLayout, sbBrightReader, toggleModeNext, tvChapter, tvIndexReader,
          tvSettingReader, tvShareReader, tvSubscribeReader);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. For
    // example, a missing tvChapter is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
