/*
 * Offers a single chapter for purchase by SMS. It reads a ComicChapter from the arguments, shows
 * its title and coin price, and offers a login link to logged-out readers. Agreeing sends the
 * chapter's SMS text using its telco value. A cancel, as opposed to a button dismiss, posts
 * DISMISS_POPUP on the default EventBus.
 */
package com.jalrolix.manwa.popup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

import org.greenrobot.eventbus.EventBus;

import auth.AuthApi;

import app.util.AppUtils3;
import app.util.AccountSession;
import app.util.SmsUtils;
import app.util.UiUtils;

public class PopupBuyRetail extends PopupBase {
    @BindView(R.id.tv_price_chap)
    TextView tvPriceChap;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private ComicChapter chapter;

    public PopupBuyRetail() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_buy_retail_chap;
    }

    @Override
    protected void initView(Bundle argument) {
        super.initView(argument);

        Bundle arg = getArguments();
        if (arg != null) {
            chapter = (ComicChapter) arg.getSerializable("bundle extra data");
        } else
            dismiss();

        tvLogin.setVisibility(AccountSession.getInstance().isLoggedIn() ? View.GONE : View.VISIBLE);
        tvPriceChap.setText(getResources().getString(R.string.label_chapter_has_price, chapter.getTitle(), AppUtils3.formatThousands(chapter.getXu())));
        tvLogin.setText(Html.fromHtml(getString(R.string.please_login_if_has_permission) + " <font color='#ee0033'>ĐĂNG NHẬP</font> để đọc truyện"));

        tvLogin.setOnClickListener(this::onLoginClick);
        tvAgree.setOnClickListener(this::onAgreeClick);
    }

    private void onLoginClick(View view) {
        dismiss();
        AuthApi.openLogin(UiUtils.getActivity(getActivity()), null, true);
    }

    private void onAgreeClick(View view) {
        // Only a logged-in reader's popup is dismissed here; the SMS is sent in both cases.
        if (AccountSession.getInstance().isLoggedIn()) {
            dismiss();
        }

        SmsUtils.sendSms(getActivity(), chapter.getTelco(), chapter.getSms());
    }

    /**
     * This runs when the dialog is cancelled, such as by a back press, not when a button calls
     * dismiss. So only the cancel path posts DISMISS_POPUP.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DISMISS_POPUP));
    }
}
