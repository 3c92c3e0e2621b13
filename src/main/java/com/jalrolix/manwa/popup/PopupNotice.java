/*
 * Simple notice dialog that shows a message passed to newInstance. Both the close icon and the
 * agree button only dismiss it. Unlike the picture popups, it stays cancelable and takes no
 * callback. onCreateDialog copies the message from the arguments, and initView applies it when it
 * is non-empty.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;

import app.terms.PopupBase;

public class PopupNotice extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.btn_argree)
    Button btnArgree;

    /**
     * Empty means tvConfirm keeps the layout's own text.
     */
    private String message = "";

    public PopupNotice() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    public static PopupNotice newInstance(String message) {

        Bundle args = new Bundle();

        PopupNotice fragment = new PopupNotice();
        args.putString("bundle extra data", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_notice;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (!message.isEmpty())
            tvConfirm.setText(message);

        // Both controls do the same thing, and no event or result is sent back.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnArgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments come first, and saved state is read only when there are none. With neither,
        // the empty default stays.
        if (getArguments() != null) {
            message = getArguments().getString("bundle extra data");
        } else if (savedInstanceState != null) {
            message = savedInstanceState.getString("bundle extra data");
        }
        return super.onCreateDialog(savedInstanceState);
    }
}
