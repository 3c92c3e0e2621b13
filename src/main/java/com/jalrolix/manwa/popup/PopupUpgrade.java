/*
 * Shows an update prompt as a dialog and sends the user to the app's store listing. onCreateDialog
 * reads a force flag from the arguments, or from the saved state when there are no arguments, and
 * setupViews uses that flag to choose between an optional prompt and a forced one. The agree and
 * upgrade buttons both go through openUpdatePage, while close and cancel only dismiss.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;

import app.terms.PopupBase;

public class PopupUpgrade extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.btn_argree)
    Button btnArgree;
    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    /**
     * True only when the caller passed true under "bundle extra data"; it defaults to false, which
     * gives the optional prompt.
     */
    private boolean forceUpdate;

    public PopupUpgrade() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Shared entry point for both store buttons. It does not dismiss the popup, so a forced prompt
     * stays on screen after the store opens.
     */
    static void openUpdatePage(PopupUpgrade popupUpgrade) {
        popupUpgrade.openPlayStore();
    }

    /**
     * Tries the market: URI first so an installed store app can handle it. If no activity accepts
     * that URI, the same package id is opened as an https store page instead.
     */
    private void openPlayStore() {
        String appPackageName = getContext().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_upgrade;
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        super.setupViews(savedInstanceState);

        // In forced mode the upgrade button is the only way out. Otherwise the views keep the
        // visibility the layout gives them.
        if (forceUpdate) {
            tvConfirm.setText(getString(R.string.msg_need_update_new_version));
            btnArgree.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
            btnUpgrade.setVisibility(View.VISIBLE);

            // Stops back presses and outside taps from dismissing the dialog, since the close and
            // cancel buttons are hidden.
            setCancelable(false);
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btnArgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupUpgrade.openUpdatePage(PopupUpgrade.this);
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupUpgrade.openUpdatePage(PopupUpgrade.this);
            }
        });

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take priority over saved state. With neither, forceUpdate stays false.
        if (getArguments() != null) {
            forceUpdate = getArguments().getBoolean("bundle extra data");
        } else if (savedInstanceState != null) {
            forceUpdate = savedInstanceState.getBoolean("bundle extra data");
        }

        return super.onCreateDialog(savedInstanceState);
    }

}
