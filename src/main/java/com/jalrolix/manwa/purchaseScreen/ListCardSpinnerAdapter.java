/*
 * Spinner adapter that shows each telco by name, using the same row for the closed spinner and for
 * its drop-down list.
 */
package com.jalrolix.manwa.purchaseScreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Telco;

import java.util.List;

public class ListCardSpinnerAdapter extends ArrayAdapter {
    private List<Telco> telcos;
    private LayoutInflater inflater;
    private int itemLayoutId;

    /**
     * Inflates a new row on each call. The row layout must contain tv_card_type, or setText fails
     * on a null view. The parent supplies layout params, but the row is returned unattached
     * because the spinner adds it itself.
     */
    private View createItemView(final int position, final View convertView, final ViewGroup parent) {
        final View view = inflater.inflate(itemLayoutId, parent,false);

        TextView tvCardName = (TextView) view.findViewById(R.id.tv_card_type);
        tvCardName.setText(telcos.get(position).getName());

        return  view;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }

    /**
     * The list goes to ArrayAdapter, which serves the count and items, and is also kept here to
     * read names by position, so both views index the same list.
     */
    protected ListCardSpinnerAdapter(Context context, int itemLayoutId, List<Telco> telcos) {
        super(context, itemLayoutId, telcos);
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutId = itemLayoutId;
        this.telcos = telcos;
    }
}
