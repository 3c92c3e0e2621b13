/*
 * Non-cancelable confirmation dialog for deleting a picture. Its text can be replaced by a message
 * passed to newInstance. onCreateDialog copies that message from the arguments into a field, and
 * initView puts it in tvConfirm if it is non-empty. Cancel dismisses, while agree only calls the
 * DeleteCallback, so the caller handles both the deletion and closing the dialog. setCallback has
 * to be called before agree is tapped.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;

import app.terms.PopupBase;

public class PopupDeletePicture extends PopupBase {
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_argree)
    Button btnAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Starting empty lets initView keep the layout's default text when no message arrives.
     */
    private String message = "";

    private DeleteCallback callback;

    public PopupDeletePicture() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onAgreeClicked(View view) {
        // Does not dismiss; the callback owner must close the dialog if it should go away.
        callback.onConfirm();
    }

    public static PopupDeletePicture newInstance(String message) {

        Bundle args = new Bundle();

        PopupDeletePicture fragment = new PopupDeletePicture();
        args.putString("bundle extra data", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_delete_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back press and outside taps are ignored, so the dialog ends only through its buttons or
        // the caller.
        setCancelable(false);
        if (!message.isEmpty())
            tvConfirm.setText(message);
        btnCancel.setOnClickListener(this::onCancelClicked);
        btnAgree.setOnClickListener(this::onAgreeClicked);
    }

    public void setCallback(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the plain style set in the constructor with DialogStyle1. Setting it in
        // onCreate puts it in place before onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle1);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            message = getArguments().getString("bundle extra data");
        } else if (savedInstanceState != null) {
            // Saved state is read only when no arguments were set, as with the bare constructor.
            // With neither, message keeps its empty default.
            message = savedInstanceState.getString("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Implemented by the caller to carry out the deletion when agree is pressed.
     */
    public interface DeleteCallback{
        void onConfirm();
    }
}
