/*
 * Draws one entry of a menu list. The title comes from the category name, and the numeric type
 * decides the icon, whether a padding view shows, and whether a divider line is drawn. Types 2 to
 * 13 and 17 to 19 each get a drawable, type 1 keeps an empty icon slot, and any other type hides
 * the icon. Clicks go to the adapter as an item click at the holder's current position, so the
 * adapter decides what the entry does.
 */
package category.ui;

import app.category.BaseCategoryHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.model.Category;
import app.home2.CategoryAdapter;

public class MenuItemViewHolder extends BaseCategoryHolder<Category> {
    private ImageView icon;
    private TextView title;
    /**
     * Spacer view that stays visible for type 1 and for unlisted types, and is hidden for every
     * type that shows a drawable icon.
     */
    private View padding;
    /**
     * Separator line that is visible only for type 9.
     */
    private View divider;
    private CategoryAdapter listener;

    public MenuItemViewHolder(View itemView, CategoryAdapter listener) {
        super(itemView);

        divider = itemView.findViewById(R.id.line);
        icon = itemView.findViewById(R.id.ivIconMenu);
        title = itemView.findViewById(R.id.title_name);
        padding = itemView.findViewById(R.id.padding);
        this.listener = listener;
    }

    /**
     * Each case changes only the views it names. Padding and the divider are reset before the
     * switch, so a recycled holder does not keep the state an earlier type set on them.
     */
    @Override
    public void bind(Category category) {
        title.setText(category.getName());
        int type = category.getType();
        padding.setVisibility(View.VISIBLE);
        divider.setVisibility(View.GONE);
        // Every branch sets both the icon's visibility and its image. That is why the icon needs
        // no reset before the switch, while padding and divider do.
        switch (type) {
            // Type 1 shows the icon slot with no image, as the layout starts it.
            case 1:
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(0);
                break;
            case 2:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_bookshelf);
                break;
            case 3:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_follow);
                break;
            case 4:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_history);
                break;
            case 5:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_notifi);
                break;
            case 6:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_change_pass);
                break;
            case 7:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_logout);
                break;
            case 8:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_home);
                break;
            // Type 9 is the only case that turns the divider on. Because the divider was set GONE
            // before the switch, the line appears on this row alone.
            case 9:
                divider.setVisibility(View.VISIBLE);
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_fanpage);
                break;
            case 10:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_policy);
                break;
            case 11:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_sendfb);
                break;
            case 12:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_fqa);
                break;
            case 13:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_appinfo);
                break;
            case 17:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_service);
                break;
            case 18:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_picture);
                break;
            case 19:
                padding.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_menu_contact);
                break;
            // Unlisted types, such as 14 to 16, clear the image and use INVISIBLE rather than
            // GONE. The empty icon therefore still takes up its layout space.
            default:
                icon.setImageResource(0);
                icon.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The adapter's item click handler gets the position at click time and decides the entry's
        // action. This holder does nothing else.
        listener.onItemClick(getAdapterPosition());
    }
}
