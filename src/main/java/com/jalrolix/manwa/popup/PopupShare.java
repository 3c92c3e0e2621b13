/*
 * Offers three ways to pass on a link string read from the arguments: copy it to the clipboard,
 * post it through a ShareDialog, or send it with a MessageDialog using the item name as the quote.
 * onCreateDialog fills content and itemName from the arguments, or from saved state when there are
 * none. initView builds both share dialogs and wires the buttons. Each action dismisses the popup
 * after it runs, and the close button only dismisses.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.jalrolix.manwa.R;

import app.terms.PopupBase;
import app.util.UiUtils;

public class PopupShare extends PopupBase {

    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @BindView(R.id.btn_argree)
    Button btnArgree;

    @BindView(R.id.btn_share)
    Button btnShare;

    @BindView(R.id.btn_cancel)
    Button btnCancel;

    /**
     * The link text used by all three actions; both share dialogs parse it as their content URL.
     */
    private String content;
    private String itemName;
    /**
     * Created in initView against the current activity, so these exist only after the view is set
     * up.
     */
    private ShareDialog shareDialog;

    private MessageDialog messageDialog;

    public PopupShare() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_share;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        shareDialog = new ShareDialog(getActivity());
        messageDialog = new MessageDialog(getActivity());
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // copy content
        btnCancel.setOnClickListener(v -> copyToClipboard(content));
        // This button posts content as a link share; btnShare sends it as a message together with
        // the item name.
        btnArgree.setOnClickListener(v -> {
            showLinkDialog(content);
        });

        btnShare.setOnClickListener(v -> {
            showMessageDialog(content, itemName);
        });
    }


    /**
     * Puts the text on the primary clip under the label "Copied Text" and closes the popup; no
     * toast confirms the copy.
     */
    private void copyToClipboard(String text) {
        //  ---sets the text to the clipboard---
        ClipboardManager clipboard = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData
                .newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
        dismiss();
    }

    /**
     * Check is messenger app installed on the device
     * Return true if messenger installed or else false
     */
    private boolean isMessengerInstalled(Context context) {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line means the package is installed.
        boolean installed;
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo("com.facebook.orca", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Open the store page to install messenger
     */
    private void openMessengerPage(Context context) {
        // Tries the store app's market scheme first; if no activity handles it, the same page
        // opens as a web URL.
        try {
            launchUrl(context, "market://details?id=com.facebook.orca");
        } catch (android.content.ActivityNotFoundException anfe) {
            launchUrl(context, "http://play.google.com/store/apps/details?id=com.facebook.orca");
        }
    }

    private void launchUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starts the activity from the given context with no extra flags.
        // ActivityNotFoundException propagates to the caller, which is how openMessengerPage
        // detects that the store app is missing.
        context.startActivity(intent);
    }

    /**
     * Shares content as a link without a quote and dismisses right after show, without waiting for
     * the share result.
     */
    private void showLinkDialog(String content) {
        Uri imageUri = Uri.parse(content);
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(imageUri)
                .build();
        shareDialog.show(shareLinkContent);

        dismiss();
    }

    private void showMessageDialog(String content, String item) {
        // There are three outcomes. If the app is missing, its store page opens. If content is
        // null or empty, a no-data toast appears. Otherwise the message dialog opens with item as
        // the quote. In all three cases the popup is then dismissed.
        if (isMessengerInstalled(getContext())) {
            if (content == null || content.equals("")) {
                // getContext can be null once the fragment is detached, so the toast is skipped in
                // that case.
                if (getContext() != null) {
                    UiUtils.showToast(getContext(), getString(R.string.no_data));
                }
            } else {
                Uri imageUri = Uri.parse(content);
                ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                        .setQuote(item)
                        .setContentUrl(imageUri)
                        .build();
                messageDialog.show(shareLinkContent);
            }
        } else {
            openMessengerPage(getActivity());
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments take precedence; saved state is read with the same two keys only when there
        // are no arguments.
        if (getArguments() != null) {
            content = getArguments().getString("bundle extra data");
            itemName = getArguments().getString("bundle item name");
        } else if (savedInstanceState != null) {
            content = savedInstanceState.getString("bundle extra data");
            itemName = savedInstanceState.getString("bundle item name");
        }

        return super.onCreateDialog(savedInstanceState);
    }
}
