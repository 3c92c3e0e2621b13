/*
 * Asks the user to confirm deleting notifications. Cancel and the close icon just dismiss. Agree
 * posts a DELETE_NOTIFICATION NotifyEvent through postEvent and then dismisses, leaving the
 * deletion itself to whatever receives the event.
 */
package com.jalrolix.manwa.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

public class PopupDelNotifi extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_argree)
    TextView btnArgree;

    public PopupDelNotifi() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_del_notifi;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Cancel and the close icon both only close the dialog; neither posts an event.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnArgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike PopupDelComic, no extra value is attached, so the event carries only its
                // type.
                postEvent(new NotifyEvent(NotifyEvent.TypeEvent.DELETE_NOTIFICATION));
                dismiss();
            }
        });
    }
}
