package com.jalrolix.manwa.purchaseScreen;

import android.os.Bundle;
import android.text.Html;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.base.BaseActivity;
import com.jalrolix.manwa.model.Card;
import com.jalrolix.manwa.model.Telco;
import com.jalrolix.manwa.model.Xu;
import com.jalrolix.manwa.object.NotifyEvent;

import app.util.AccountSession;

/**
 * Scratch-card form for the coin package chosen in the list ("bundle object xu"): the telcos the
 * account supports, serial and code. Submit hands the card back to the list, which charges it.
 */
public class PurchaseActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comic_reader;
    }

    @Override
    protected void onSetupView(Bundle savedInstanceState) {
        super.onSetupView(savedInstanceState);
        Xu xu = (Xu) getIntent().getSerializableExtra("bundle object xu");
        ((TextView) findViewById(R.id.tv_package_card)).setText(Html.fromHtml(xu.getNameDisplay()));
        Spinner spinnerCard = findViewById(R.id.spinner_card_type);
        spinnerCard.setAdapter(new ListCardSpinnerAdapter(this, R.layout.item_card_type,
                AccountSession.getInstance().getAccount().telco_support));
        EditText etSerial = findViewById(R.id.et_card_serial);
        EditText etCode = findViewById(R.id.et_card_code);
        findViewById(R.id.btn_charge_card).setOnClickListener(v -> onChargeClicked(spinnerCard, etSerial, etCode));
    }

    /** An empty field takes the focus and nothing is sent. */
    private void onChargeClicked(Spinner spinnerCard, EditText etSerial, EditText etCode) {
        String serial = etSerial.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (serial.isEmpty()) {
            etSerial.requestFocus();
            return;
        }
        if (code.isEmpty()) {
            etCode.requestFocus();
            return;
        }
        Telco telco = (Telco) spinnerCard.getSelectedItem();
        postEvent(new NotifyEvent(NotifyEvent.TypeEvent.BUY_PACKAGE_BY_CARD, new Card(telco.getName(), serial, code)));
        finish();
    }

    /**
     * With no super call, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
