/*
 * Shows a success message that cannot be cancelled, with its text taken from the arguments under
 * "bundle extra data". newInstance stores the text and onCreateDialog copies it into message.
 * initView puts it in tvConfirm when it is not empty and otherwise leaves the layout's own text.
 * The agree button posts a BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL event through postEvent and then
 * dismisses.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

public class PopupSuccess extends PopupBase {

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.btn_argree)
    Button btnArgree;

    /**
     * Empty by default, which keeps the layout's text when nothing was read.
     */
    private String message = "";

    public PopupSuccess() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    public static PopupSuccess newInstance(String message) {
        PopupSuccess fragment = new PopupSuccess();
        Bundle args = new Bundle();
        args.putString("bundle extra data", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Back press and outside touch are ignored, so closing from inside the popup goes through
        // the agree button, which posts its event first.
        setCancelable(false);

        if (!message.isEmpty()) {
            tvConfirm.setText(message);
        }

        btnArgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // open content
                postEvent(new NotifyEvent(NotifyEvent.TypeEvent.BUY_SUCCESS_GO_COMIC_CHAPTER_RETAIL));
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor's style with the DialogStyle theme.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            message = getArguments().getString("bundle extra data");
        } else if (savedInstanceState != null) {
            message = savedInstanceState.getString("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
