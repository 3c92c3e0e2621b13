/*
 * Shows an image popup that cannot be cancelled. The picture URL arrives in the arguments under
 * "bundle extra data": newInstance writes it, onCreateDialog reads it into imageUrl, and initView
 * loads it with Glide when it is not empty. Taps on the cancel icon and on the image go to an
 * ActionCallback set through setCallback. Without a callback, cancel dismisses the popup itself
 * and a tap on the image does nothing.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalrolix.manwa.R;

import app.terms.PopupBase;

public class PopupProgram extends PopupBase {

    /**
     * The caller decides what each tap does, including whether to dismiss, because neither tap
     * closes the popup when a callback is set.
     */
    public interface ActionCallback {
        void onCancel();

        void onConfirm();
    }

    @BindView(R.id.imgCancel)
    ImageView imgCancel;

    @BindView(R.id.imgContent)
    ImageView imgContent;

    private ActionCallback callback;
    /**
     * Starts empty so that initView skips the image load when no URL was read.
     */
    private String imageUrl = "";

    public PopupProgram() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    private void onCancelClick(View view) {
        if (callback != null) {
            callback.onCancel();
        } else {
            // Re-created after a configuration change, the popup has no callback; cancel still closes it.
            dismiss();
        }
    }

    /**
     * There is no fallback here: with no callback, a tap on the image is ignored and the popup
     * stays open.
     */
    private void onConfirmClick(View view) {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public static PopupProgram newInstance(String imageUrl) {
        PopupProgram fragment = new PopupProgram();
        Bundle args = new Bundle();
        args.putString("bundle extra data", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_program;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back press and outside touch cannot close the popup, so closing depends on the two tap
        // handlers below.
        setCancelable(false);

        if (!imageUrl.isEmpty()) {
            Glide.with(getContext())
                    .load(imageUrl)
                    .into(imgContent);
        }

        imgCancel.setOnClickListener(view -> onCancelClick(view));
        imgContent.setOnClickListener(view -> onConfirmClick(view));
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the style set in the constructor with the DialogStyle theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Arguments take precedence over saved state, and the key must match the one
            // newInstance writes.
            imageUrl = getArguments().getString("bundle extra data");
        } else if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
