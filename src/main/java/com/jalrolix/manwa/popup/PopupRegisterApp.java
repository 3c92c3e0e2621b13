/*
 * Lists subscription packages passed in the arguments as a serialized list and starts an SMS for
 * the one tapped. initView reads the list, hides the login area, sets the title and gives the list
 * to a ComicListAdapter in a vertical RecyclerView. The item click dismisses the popup, clears a
 * flag on the application instance and sends that package's SMS to its telco. Cancelling posts a
 * DISMISS_POPUP event on the default EventBus.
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

import com.jalrolix.manwa.MangaApplication;
import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.PackageSubcribe;
import com.jalrolix.manwa.object.NotifyEvent;

import app.terms.PopupBase;
import app.util.SmsUtils;
import adapter.ComicListAdapter;
import listener.ItemClickListener;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PopupRegisterApp extends PopupBase {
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

    /**
     * Holds the list read from the arguments. The click handler indexes into it by adapter
     * position, so it must be the same list the adapter shows.
     */
    private List<PackageSubcribe> packages;

    public PopupRegisterApp() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.popup_buy_vip;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Bundle bundle = getArguments();
        // A touch outside closes this popup, and because that counts as a cancel, onCancel posts
        // the dismiss event.
        getDialog().setCanceledOnTouchOutside(true);
        if (bundle != null) {
            packages = (List<PackageSubcribe>) bundle.getSerializable("bundle extra data");
        }

        layoutLogin.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.label_register_account));

        ComicListAdapter adapter = new ComicListAdapter();
        adapter.setItems(packages, true);
        rvListPackage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListPackage.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //open sms
                dismiss();
                MangaApplication.getInstanceSafe().setFlag(false);
                // The position comes from the adapter built from this same list, so position 2
                // picks the third package.
                PackageSubcribe packageSubcribe = packages.get(position);
                SmsUtils.sendSms(getActivity(), packageSubcribe.getTelco(), packageSubcribe.getSms());

            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // This event is posted only on cancel (back press or outside touch), not when an item tap
        // calls dismiss().
        EventBus.getDefault().post(new NotifyEvent(NotifyEvent.TypeEvent.DISMISS_POPUP));
    }
}
