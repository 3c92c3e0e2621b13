/*
 * Shows a content warning for a comic, optionally with an age badge, and reports the user's
 * consent. newInstance stores the rating in the arguments, onCreateDialog copies it into
 * ageRating, and setupViews picks the badge from it. Only the agree button posts
 * SHOW_WARNING_COMIC_DONE before dismissing; close and cancel dismiss without posting an event.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

public class PopupWarning extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_argree)
    Button btnArgree;

    @BindView(R.id.iv_label_book)
    ImageView ivLabelBook;

    /**
     * Zero means no badge is shown. The value stays zero when the dialog has neither arguments nor
     * saved state.
     */
    int ageRating = 0;

    public static PopupWarning newInstance(int ageRating) {
        PopupWarning f = new PopupWarning();

        // Supply the age rating as an argument.
        Bundle args = new Bundle();
        args.putInt("bundle extra data", ageRating);

        f.setArguments(args);
        return f;
    }

    public PopupWarning() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_warning;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);
        // Ratings map by range: above 18 gets ic_label_20, 17 or 18 gets ic_label_18, and 1 to 16
        // gets ic_label_16. So a rating of 18 shows ic_label_18 and 19 shows ic_label_20.
        if (ageRating > 0) {
            // truyen yeu cau hien gioi han
            if (ageRating > 18) {
                ivLabelBook.setImageResource(R.drawable.ic_label_20);
            } else if (ageRating > 16) {
                ivLabelBook.setImageResource(R.drawable.ic_label_18);
            } else {
                ivLabelBook.setImageResource(R.drawable.ic_label_16);
            }

            // The badge is made visible only after an image is set. For zero or negative ratings
            // its visibility is left as the layout sets it.
            ivLabelBook.setVisibility(View.VISIBLE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnArgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postEvent(new NotifyEvent(NotifyEvent.TypeEvent.SHOW_WARNING_COMIC_DONE));
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Reads the same key that newInstance writes; arguments take priority over saved
            // state.
            ageRating = getArguments().getInt("bundle extra data");
        } else if (savedInstanceState != null) {
            ageRating = savedInstanceState.getInt("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }


}
