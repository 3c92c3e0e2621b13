/*
 * Confirmation dialog for buying a VIP package. It reads a PackageSubcribe from its arguments,
 * shows the package name and formatted xu price in the title, and when the user agrees it sends
 * the package's subscription SMS through SmsUtils. If there are no arguments, it dismisses itself
 * at once. Cancelling the dialog posts a DISMISS_POPUP event on the default EventBus. The agree
 * path calls dismiss rather than cancel, so it posts nothing.
 */
package com.jalrolix.manwa.popup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.PackageSubcribe;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

import org.greenrobot.eventbus.EventBus;

import app.util.SmsUtils;
import app.util.AppUtils3;

public class PopupConfirmBuyVip extends PopupBase {
    @BindView(R.id.ic_popup_logo)
    ImageView icPopupLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.v_popup_bg)
    View vPopupBg;

    /**
     * Filled from the arguments under "bundle extra data". The title and the agree handler both
     * read it.
     */
    private PackageSubcribe subscribePackage;

    public PopupConfirmBuyVip() {
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_verify_buy_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            subscribePackage = (PackageSubcribe) bundle.getSerializable("bundle extra data");
        } else {
            // Returning right after dismiss keeps the title and listener code, which dereference
            // subscribePackage, from running without a package.
            dismiss();
            return;
        }

        // The title template receives the package name and its xu price, passed through
        // AppUtils3.formatThousands.
        tvTitle.setText(getResources().getString(R.string.label_confirm_buy_vip, subscribePackage.getName(), AppUtils3.formatThousands(subscribePackage.getXu())));
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Uses the telco and SMS text carried by the package. No event is posted on this
                // path.
                SmsUtils.sendSubscribeSms(getActivity(), subscribePackage.getTelco(), subscribePackage.getSms());
            }
        });

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only a real cancel, such as back press or an outside tap, reaches here; a plain dismiss
        // does not. Listeners therefore hear of the close only when no purchase was started.
        super.onCancel(dialog);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DISMISS_POPUP));
    }
}
