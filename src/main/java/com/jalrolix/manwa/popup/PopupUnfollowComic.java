/*
 * Confirms unfollowing a comic. The cancel and close buttons only dismiss. The agree button posts
 * an UNFOLLOW_BOOK event carrying the tab position from the arguments, then dismisses.
 */
package com.jalrolix.manwa.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

public class PopupUnfollowComic extends PopupBase {

    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    @BindView(R.id.btn_argree)
    Button btnArgree;

    /**
     * Read from "bundle tab data". It stays 0 when there are no arguments, and getInt also returns
     * 0 if the key is missing.
     */
    private int tabPosition;

    public PopupUnfollowComic() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_unfollow_comic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle args = getArguments();
        if (null != args) {
            tabPosition = args.getInt("bundle tab data");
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
                // Posts before dismissing; the tab position travels with the event as its second
                // argument.
                postEvent(new NotifyEvent(NotifyEvent.TypeEvent.UNFOLLOW_BOOK, tabPosition));
                dismiss();
            }
        });
    }
}
