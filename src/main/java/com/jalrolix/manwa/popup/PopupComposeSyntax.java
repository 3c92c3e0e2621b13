/*
 * Shows an SMS syntax taken from a SyntaxObj argument as one coloured line, message first and then
 * telco. Tapping the close label sends that SMS.
 */
package com.jalrolix.manwa.popup;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.SyntaxObj;

import app.terms.PopupBase;

import app.util.SmsUtils;

public class PopupComposeSyntax extends PopupBase {
    @BindView(R.id.ic_popup_logo)
    ImageView icPopupLogo;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.tv_syntax)
    TextView tvSyntax;
    @BindView(R.id.view7)
    View view7;
    @BindView(R.id.tv_label_3)
    TextView tvLabel3;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.v_popup_bg)
    View vPopupBg;

    private SyntaxObj syntax;

    public PopupComposeSyntax() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_compose_syntax;
    }

    @Override
    protected void initView(Bundle argument) {
        super.initView(argument);

        Bundle arg = getArguments();
        if (arg != null) {
            syntax = (SyntaxObj) arg.getSerializable("bundle extra data");
        } else {
            dismiss();
            return;
        }

        tvSyntax.setText(Html.fromHtml("<font color='#ee0033'>" + syntax.getSms() + "</font><font color='#231f20'> gửi </font><font color='#ee0033'>" + syntax.getTelco() + "</font>"));

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SmsUtils.sendSms(getActivity(), syntax.getTelco(), syntax.getSms());
            }
        });
    }
}
