/*
 * Binds the reader control overlay: chapter back and next icons, a brightness row with decrease
 * and increase images and a SeekBar, an auto-next row with a ToggleButton, and text items for
 * chapter, index, settings, share and subscribe. It has only bind(), so it is applied to a tree
 * that already exists, such as an included layout or one inflated elsewhere. bind() resolves
 * thirteen children by ID in field order and builds the binding once all are found. The first
 * absent ID is reported by resource name in a NullPointerException. The root appears both as
 * rootView and as contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReaderControlBinding implements ViewBinding {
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
     * Filled from the root view itself rather than from an ID lookup, so it is the same object
     * getRoot() returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Named brightSeekBar but found under the sbBrightReader ID, so anything that searches the
     * layout for it must use that ID, not the field name.
     */
    @NonNull
    public final SeekBar brightSeekBar;

    /**
     * Typed ToggleButton, so its checked state can be read straight from this field. A different
     * widget under toggleModeNext would fail the cast in bind().
     */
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

    private ReaderControlBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout controlReaderBright, @NonNull ImageView icBackChapter, @NonNull ImageView icNextChapter, @NonNull ImageView ivReaderBrightDecrease, @NonNull ImageView ivReaderBrightIncrease, @NonNull LinearLayout layoutAutoNext, @NonNull ConstraintLayout contentLayout, @NonNull SeekBar brightSeekBar, @NonNull ToggleButton toggleModeNext, @NonNull TextView tvChapter, @NonNull TextView tvIndexReader, @NonNull TextView tvSettingReader, @NonNull TextView tvShareReader, @NonNull TextView tvSubscribeReader) {
        this.rootView = rootView;
        this.controlReaderBright = controlReaderBright;
        this.icBackChapter = icBackChapter;
        this.icNextChapter = icNextChapter;
        this.ivReaderBrightDecrease = ivReaderBrightDecrease;
        this.ivReaderBrightIncrease = ivReaderBrightIncrease;
        this.layoutAutoNext = layoutAutoNext;
        this.contentLayout = contentLayout;
        this.brightSeekBar = brightSeekBar;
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
        return this.rootView;
    }

    /**
     * Static factory that checks the tree before the private constructor runs; it is the only way
     * this class hands out an instance.
     */
    @NonNull
    public static ReaderControlBinding bind(@NonNull View view) {
        // Read only after a failed lookup has set it. Example: if every view through
        // toggleModeNext exists but tvChapter does not, eight lookups succeed, missingId becomes
        // R.id.tvChapter and the message names it.
        int missingId = 0;
        LinearLayout controlReaderBright = (LinearLayout)ViewBindings.findChildViewById(view, R.id.control_reader_bright);
        if (controlReaderBright == null) {
            missingId = R.id.control_reader_bright;
        } else {
            ImageView icBackChapter = (ImageView)ViewBindings.findChildViewById(view, R.id.ic_back_chapter);
            if (icBackChapter == null) {
                missingId = R.id.ic_back_chapter;
            } else {
                ImageView icNextChapter = (ImageView)ViewBindings.findChildViewById(view, R.id.ic_next_chapter);
                if (icNextChapter == null) {
                    missingId = R.id.ic_next_chapter;
                } else {
                    ImageView ivReaderBrightDecrease = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_reader_bright_decrease);
                    if (ivReaderBrightDecrease == null) {
                        missingId = R.id.iv_reader_bright_decrease;
                    } else {
                        ImageView ivReaderBrightIncrease = (ImageView)ViewBindings.findChildViewById(view, R.id.iv_reader_bright_increase);
                        if (ivReaderBrightIncrease == null) {
                            missingId = R.id.iv_reader_bright_increase;
                        } else {
                            LinearLayout layoutAutoNext = (LinearLayout)ViewBindings.findChildViewById(view, R.id.layoutAutoNext);
                            if (layoutAutoNext == null) {
                                missingId = R.id.layoutAutoNext;
                            } else {
                                // The root is cast between layoutAutoNext and sbBrightReader. A
                                // root of another type therefore fails with ClassCastException
                                // after six lookups and before the SeekBar is checked.
                                ConstraintLayout contentLayout = (ConstraintLayout)view;
                                SeekBar brightSeekBar = (SeekBar)ViewBindings.findChildViewById(view, R.id.sbBrightReader);
                                if (brightSeekBar == null) {
                                    missingId = R.id.sbBrightReader;
                                } else {
                                    ToggleButton toggleModeNext = (ToggleButton)ViewBindings.findChildViewById(view, R.id.toggleModeNext);
                                    if (toggleModeNext == null) {
                                        missingId = R.id.toggleModeNext;
                                    } else {
                                        TextView tvChapter = (TextView)ViewBindings.findChildViewById(view, R.id.tvChapter);
                                        if (tvChapter == null) {
                                            missingId = R.id.tvChapter;
                                        } else {
                                            TextView tvIndexReader = (TextView)ViewBindings.findChildViewById(view, R.id.tv_index_reader);
                                            if (tvIndexReader == null) {
                                                missingId = R.id.tv_index_reader;
                                            } else {
                                                TextView tvSettingReader = (TextView)ViewBindings.findChildViewById(view, R.id.tv_setting_reader);
                                                if (tvSettingReader == null) {
                                                    missingId = R.id.tv_setting_reader;
                                                } else {
                                                    TextView tvShareReader = (TextView)ViewBindings.findChildViewById(view, R.id.tv_share_reader);
                                                    if (tvShareReader == null) {
                                                        missingId = R.id.tv_share_reader;
                                                    } else {
                                                        // tvSubscribeReader is the last of the thirteen
                                                        // lookups; reaching its else branch means every view
                                                        // is present.
                                                        TextView tvSubscribeReader = (TextView)ViewBindings.findChildViewById(view, R.id.tv_subscribe_reader);
                                                        if (tvSubscribeReader == null) {
                                                            missingId = R.id.tv_subscribe_reader;
                                                        } else {
                                                            // contentLayout is passed twice, once as the root
                                                            // and once as the public field. Adjacent ImageView
                                                            // and TextView arguments must stay in order, since
                                                            // swapping them would still compile.
                                                            return new ReaderControlBinding(contentLayout, controlReaderBright, icBackChapter, icNextChapter, ivReaderBrightDecrease, ivReaderBrightIncrease, layoutAutoNext, contentLayout, brightSeekBar, toggleModeNext, tvChapter, tvIndexReader, tvSettingReader, tvShareReader, tvSubscribeReader);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Shared exit for every failure branch above. getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
