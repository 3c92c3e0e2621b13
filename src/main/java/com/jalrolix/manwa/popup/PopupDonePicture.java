/*
 * Non-cancelable dialog shown once a picture is done, with optional replacement text passed to
 * newInstance. onCreateDialog moves the message from the arguments into a field, and initView puts
 * it in tvConfirm when it is non-empty. Both the cancel image and the agree layout only forward to
 * the DoneCallback, and the popup never dismisses itself. The callback given to setCallback
 * therefore decides when the dialog closes, and it must be set before either control is tapped.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;

import app.terms.PopupBase;

public class PopupDonePicture extends PopupBase {
    @BindView(R.id.imgCancel)
    ImageView imgCancel;
    @BindView(R.id.btnAgree)
    LinearLayoutCompat btnAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String message = "";

    private DoneCallback callback;


    public PopupDonePicture() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    private void onCancelClicked(View view) {
        // There is no dismiss here; the caller's onCancel has to close the dialog.
        callback.onCancel();
    }

    private void onAgreeClicked(View view) {
        callback.onAgree();
    }

    public static PopupDonePicture newInstance(String message) {

        Bundle args = new Bundle();

        PopupDonePicture fragment = new PopupDonePicture();
        args.putString("bundle extra data", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_done_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back press and outside taps do nothing, so the callback is the only way out.
        setCancelable(false);
        if (!message.isEmpty())
            tvConfirm.setText(message);
        imgCancel.setOnClickListener(this::onCancelClicked);
        // btnAgree is a LinearLayoutCompat, so the whole layout acts as the button.
        btnAgree.setOnClickListener(this::onAgreeClicked);
    }

    public void setCallback(DoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate so it is in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence over saved state. With neither, message keeps its empty
        // default.
        if (getArguments() != null) {
            message = getArguments().getString("bundle extra data");
        } else if (savedInstanceState != null) {
            message = savedInstanceState.getString("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * onCancel serves the cancel image and onAgree the agree area. The popup never calls either on
     * its own.
     */
    public interface DoneCallback {
        void onCancel();

        void onAgree();
    }
}
