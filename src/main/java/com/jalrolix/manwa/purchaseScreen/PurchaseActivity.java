package com.jalrolix.manwa.purchaseScreen;

import android.os.Bundle;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;

public class PurchaseActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comic_reader;
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        super.onSetupView(savedInstanceState);
    }

    /**
     * With no super call, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
