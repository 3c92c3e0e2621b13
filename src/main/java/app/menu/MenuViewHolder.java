/*
 * Binds a Category to a side-menu row. The name goes into the title, and the numeric type picks
 * the icon, whether the divider line shows and whether the padding view is hidden. Every tap goes
 * to the CategoryAdapter as the row's adapter position. The views are looked up once in the
 * constructor and reused each time the holder is recycled and bound again.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Category;

import app.category.BaseCategoryHolder;
import app.home2.CategoryAdapter;

public class MenuViewHolder extends BaseCategoryHolder<Category> {
    private TextView titleView;
    private View divider ;
    private ImageView iconView;
    private CategoryAdapter listener;
    /**
     * Spacer view that bind only ever hides, so its shown state comes from the inflated layout.
     */
    private View paddingView;

    public MenuViewHolder(View view, CategoryAdapter listener) {
        super(view);
        divider = view.findViewById(R.id.line);
        iconView = (ImageView) view.findViewById(R.id.ivIconMenu);
        titleView = (TextView) view.findViewById(R.id.title_name);
        paddingView= view.findViewById(R.id.padding);
        this.listener= listener;
    }

    @Override
    public void bind(Category data) {
        titleView.setText( data.getName());
        // The divider is hidden first on every bind so a recycled holder does not keep the line
        // from an earlier type 9 row; only case 9 turns it back on.
        divider.setVisibility(View.GONE);
        // The menu item type selects the icon shown next to the title
        switch (data.getType()){
            // Type 1 shows the icon but sets no image and leaves the padding alone, so it displays
            // whatever drawable the layout or an earlier bind left in iconView.
            case 1:
                iconView.setVisibility(View.VISIBLE);
                break;
            // Each numbered case from here on follows one pattern: hide the padding, show the icon
            // and set its drawable. For example, a type 7 row gets the logout icon and no padding.
            case 7:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_logout);
                break;
            case 6:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_change_pass);
                break;
            case 13:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_appinfo);
                break;
            case 10:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_policy);
                break;
            case 5:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_notifi);
                break;
            case 17:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_service);
                break;
            case 96:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_review);
                break;
            case 11:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_sendfb);
                break;
            case 8:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_home);
                break;
            case 2:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_bookshelf);
                break;
            case 4:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_history);
                break;
            case 12:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_fqa);
                break;
            case 9:
                // Type 9 is the only case that shows the divider.
                divider.setVisibility(View.VISIBLE);
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_fanpage);
                break;
            case 3:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_follow);
                break;
            case 69:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_deal);
                break;
            case 19:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_contact);
                break;
            case 18:
                paddingView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(R.drawable.ic_menu_picture);
                break;
            // Unlisted types clear the drawable with resource 0 and make the icon INVISIBLE rather
            // than GONE, so it still takes its space and the title lines up with rows that have
            // icons. The padding view keeps whatever state it had.
            default:
                iconView.setImageResource(0);
                iconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the click to the adapter; the position is -1 (NO_POSITION) if the row is no
        // longer bound to an item.
        listener.onItemClick(getAdapterPosition());
    }
}
