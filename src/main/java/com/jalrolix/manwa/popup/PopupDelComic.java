/*
 * Confirmation dialog for deleting comics on one tab. Cancel and the close icon only dismiss.
 * Agree posts a DELETE_BOOK NotifyEvent carrying the tab index through postEvent, then dismisses.
 * The popup deletes nothing itself.
 */
package com.jalrolix.manwa.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

public class PopupDelComic extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_argree)
    Button btnArgree;
    /**
     * Tab the delete applies to. It stays 0 when there are no arguments, and getInt also gives 0
     * when the key is absent.
     */
    private int tabIndex;

    public PopupDelComic() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_del_comic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        //Tab index
        Bundle myBundle = getArguments();
        if (myBundle != null) {
            this.tabIndex = myBundle.getInt("bundle tab data");
        }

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
                // The handler of DELETE_BOOK receives tabIndex along with the event type.
                postEvent(new NotifyEvent(NotifyEvent.TypeEvent.DELETE_BOOK, tabIndex));
                dismiss();
            }
        });
    }
}
