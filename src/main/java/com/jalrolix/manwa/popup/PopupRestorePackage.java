/*
 * Asks the user to confirm unlocking a chapter. The arguments carry a BoughtChapter under "bundle
 * extra data" and a ComicChapter under "bundle book intent". initView shows the chapter title
 * after a fixed prefix and the bought chapter's message; tapping agree dismisses the popup and
 * sends the bought chapter's SMS to its telco. With no arguments the popup dismisses at once, and
 * cancelling it posts DISMISS_POPUP on the default EventBus.
 */
package com.jalrolix.manwa.popup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.BoughtChapter;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;
import app.util.SmsUtils;
import org.greenrobot.eventbus.EventBus;

public class PopupRestorePackage extends PopupBase {

    @BindView(R.id.v_popup_bg)
    View vPopupBg;

    @BindView(R.id.ic_popup_logo)
    ImageView icPopupLogo;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_description)
    TextView tvDescription;

    @BindView(R.id.view_top)
    View viewTop;

    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private ComicChapter comicChapter;

    private BoughtChapter boughtChapter;

    public PopupRestorePackage() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_verify_buy_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            boughtChapter = (BoughtChapter) args.getSerializable("bundle extra data");
            comicChapter = (ComicChapter) args.getSerializable("bundle book intent");
            tvTitle.setText("Yêu cầu mở  " + comicChapter.getTitle());
            tvDescription.setText(boughtChapter.getMsg());
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before starting the SMS, using the boughtChapter field that
                    // initView filled.
                    dismiss();
                    SmsUtils.sendSms(getActivity(), boughtChapter.getTelco(), boughtChapter.getSms());
                }
            });
        } else {
            // Without arguments there is nothing to show, so the popup closes without wiring
            // tvAgree.
            dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DISMISS_POPUP));
    }
}
