/*
 * Confirms logout. Cancel and the close icon only dismiss. Agree calls ComicHelper to request and
 * perform the logout, blanks the stored access token, user id and mobile number in DefaultPrefs,
 * shows a success message and dismisses.
 */
package com.jalrolix.manwa.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;

import app.terms.PopupBase;

import app.comic.helper.ComicHelper;

import app.util.DefaultPrefs;

public class PopupLogout extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_argree)
    TextView btnArgree;

    public PopupLogout() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_logout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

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
                // requestLogout is called before logoutUser, and the stored values are blanked
                // only after both calls.
                ComicHelper.requestLogout(getActivity());
                ComicHelper.logoutUser(getActivity());

                // Each key is overwritten with an empty string rather than removed.
                DefaultPrefs.putDefaultString(getActivity(), "key access token", "");
                DefaultPrefs.putDefaultString(getActivity(), "key userid", "");
                DefaultPrefs.putDefaultString(getActivity(), "key mobile", "");
                // The success message is shown right away, without waiting for any result from
                // ComicHelper.
                showMessage(getString(R.string.label_logout_success));
                dismiss();
            }
        });
    }
}
