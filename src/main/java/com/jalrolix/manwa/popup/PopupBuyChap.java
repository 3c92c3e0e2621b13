/*
 * Asks a logged-in reader how to pay for a chapter, showing their coin balance, the chapter price
 * and, when set, the price of the whole comic. Prices arrive as arguments built by newInstance and
 * are read in onCreateDialog. initView then fills the texts and wires the buttons, whose meaning
 * depends on whether comicPrice is positive. Each choice leaves as a NotifyEvent post or a VIP
 * registration screen, and every button closes the popup.
 */
package com.jalrolix.manwa.popup;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

import app.comic.helper.ComicHelper;

import app.util.AccountSession;

public class PopupBuyChap extends PopupBase {
    @BindView(R.id.ic_popup_close)
    ImageButton btnClose;
    @BindView(R.id.tv_my_coin)
    TextView tvMyCoin;
    @BindView(R.id.tv_price_chap)
    TextView tvPriceChap;
    @BindView(R.id.tv_price_comic)
    TextView tvPriceComic;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_argree)
    Button btnArgree;

    /**
     * Both prices stay 0 when neither the arguments nor the saved state supply them, which puts
     * the popup in its chapter-only mode.
     */
    private int chapPrice;
    private int comicPrice;

    public PopupBuyChap() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_buy_chap;
    }

    @Override
    protected void initView(Bundle argument) {
        super.initView(argument);

        // A logged-out user gets no listeners; the popup just closes.
        if (AccountSession.getInstance().isLoggedIn()) {
            int xu = AccountSession.getInstance().getAccount().getVxu();
            tvMyCoin.setText(Html.fromHtml(getString(R.string.label_my_coin) + ": <font color='#ee0033'>" + xu + " Thóc</font>"));
            tvPriceChap.setText(Html.fromHtml(getString(R.string.label_buy_retail_chap) + ": <font color='#ee0033'>" + chapPrice + " Thóc</font>"));
            if (comicPrice > 0) {
                tvPriceComic.setText(Html.fromHtml(getString(R.string.label_buy_all_chap) + ": <font color='#ee0033'>" + comicPrice + " Thóc</font>"));
                tvPriceComic.setVisibility(View.VISIBLE);
            }
            else {
                tvPriceComic.setVisibility(View.GONE);
                btnCancel.setText(getString(R.string.by_coin));
                btnArgree.setText(getString(R.string.label_buy_retail_chap));
            }

            btnClose.setOnClickListener(this::onCloseClick);
            btnCancel.setOnClickListener(this::onCancelClick);
            btnArgree.setOnClickListener(this::onAgreeClick);
        } else {
            dismiss();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        // With a comic price, the left button buys just this chapter. Without one, it opens VIP
        // registration instead of posting an event.
        if (comicPrice > 0)
            postEvent(new NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL));
        else {
            ComicHelper.openVipRegistration(getContext(), null);
        }
        dismiss();
    }

    private void onAgreeClick(View view) {
        if (comicPrice > 0)
            postEvent(new NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC));
        else
            postEvent(new NotifyEvent(NotifyEvent.TypeEvent.BUY_COMIC_CHAPTER_RETAIL));
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments win over saved state. initView relies on the prices being set here. The keys
        // must match the ones newInstance writes, with the chapter price under bundle extra data
        // and the comic price under bundle item name.
        if (getArguments() != null) {
            chapPrice = getArguments().getInt("bundle extra data");
            comicPrice = getArguments().getInt("bundle item name");
        }
        else if (savedInstanceState != null) {
            chapPrice = savedInstanceState.getInt("bundle extra data");
            comicPrice = savedInstanceState.getInt("bundle item name");
        }

        return super.onCreateDialog(savedInstanceState);
    }

    public static PopupBuyChap newInstance(int chap, int comic) {
        PopupBuyChap fragment = new PopupBuyChap();
        Bundle args = new Bundle();
        args.putInt("bundle extra data", chap);
        args.putInt("bundle item name", comic);
        fragment.setArguments(args);
        return fragment;
    }
}
