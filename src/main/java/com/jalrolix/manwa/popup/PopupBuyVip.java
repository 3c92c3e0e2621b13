/*
 * Lists subscription packages a reader can buy, titled by a caller-supplied string or by the
 * locked chapter's title. The list, chapter and title come from the arguments. Tapping a package
 * closes this popup and opens PopupConfirmBuyVip for that package through the host activity. The
 * login row, shown only to logged-out readers, closes the popup and opens login. Cancelling, which
 * a touch outside the dialog also triggers, posts DISMISS_POPUP.
 */
package com.jalrolix.manwa.popup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.ComicChapter;
import com.jalrolix.manwa.model.PackageSubcribe;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;

import adapter.ComicListAdapter;

import listener.ItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import auth.AuthApi;

import app.util.AppUtils3;
import app.util.AccountSession;
import app.util.UiUtils;

public class PopupBuyVip extends PopupBase {
    @BindView(R.id.v_popup_bg)
    View vPopupBg;
    @BindView(R.id.ic_popup_logo)
    ImageView icPopupLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.rv_list_package)
    RecyclerView rvListPackage;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;

    private List<PackageSubcribe> packages;
    private ComicChapter chapter;
    private String title;

    public PopupBuyVip() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_buy_vip;
    }

    @Override
    protected void initView(Bundle argument) {
        super.initView(argument);

        Bundle arg = getArguments();
        getDialog().setCanceledOnTouchOutside(true);
        if (arg != null) {
            // The cast is unchecked, so the caller must have stored a list of PackageSubcribe
            // under this key.
            packages = (List<PackageSubcribe>) arg.getSerializable("bundle extra data");
            chapter = (ComicChapter) arg.getSerializable("bundle book intent");
            title = arg.getString("bundle name type");
        }

        if (AccountSession.getInstance().isLoggedIn()) {
            layoutLogin.setVisibility(View.GONE);
        } else {
            layoutLogin.setVisibility(View.VISIBLE);
        }

        // A non-blank title wins. Otherwise the chapter title fills the VIP prompt, and with
        // neither, the layout's own text stays.
        if (!AppUtils3.isBlank(title)) {
            tvTitle.setText(title);
        }
        else if (chapter != null) {
            tvTitle.setText(getResources().getString(R.string.please_buy_vip_to_read, chapter.getTitle()));
        }

        ComicListAdapter adapter = new ComicListAdapter();
        adapter.setItems(packages, true);

        rvListPackage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListPackage.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PopupBuyVip.this.dismiss();
                // position refers to the list passed to the adapter above.
                PackageSubcribe pack = packages.get(position);

                // Builds PopupConfirmBuyVip with the package under bundle extra data and shows it
                // through the host activity. That activity must be a BaseActivity, or the cast
                // throws ClassCastException.
                PopupConfirmBuyVip popupConfirmBuyVip = new PopupConfirmBuyVip();
                Bundle b = new Bundle();
                b.putSerializable("bundle extra data", pack);
                popupConfirmBuyVip.setArguments(b);
                ((BaseActivity) PopupBuyVip.this.getActivity()).showPopup(popupConfirmBuyVip);
            }
        });

        layoutLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AuthApi.openLogin(UiUtils.getActivity(getActivity()), null, true);
            }
        });
    }

    /**
     * This fires on a back press or an outside touch, not on the dismiss calls in the click
     * handlers, so those paths post nothing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DISMISS_POPUP));
    }
}
