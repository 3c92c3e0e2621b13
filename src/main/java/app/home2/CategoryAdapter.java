/*
 * Drives the navigation drawer's RecyclerView over a flat list of Category rows, in which an
 * expanded root has its children spliced in directly after it. Clicking a root that has children
 * toggles it, and only one root stays expanded: openedPosition remembers its index, and an open
 * root is collapsed before another one expands. Clicking any other row dispatches on its integer
 * type to a screen, tab, dialog, web page, activity or the dialer, then closes the drawer. Each
 * row's view type picks its layout and holder, and every holder except the header one is built
 * with this adapter.
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.category.BaseCategoryHolder;

import category.ui.CategoryTitleViewHolder;
import category.ui.CategoryViewHolder;
import category.ui.EmptyCategoryViewHolder;
import category.ui.MenuItemViewHolder;

import app.comic.helper.ComicHelper;
import app.util.AppUtils2;
import app.util.NavigationHelper;
import app.util.DefaultPrefs;
import app.ui.FeedbackFragment;
import brivatro.BrivaTroFragment;
import notification.NotificationFragment;
import changepassword.ChangePasswordFragment;
import app.bookshelf.BookshelfFragment;
import dialogs.ThreeButtonDialog;

import com.jalrolix.manwa.R;
import com.jalrolix.manwa.main.MainActivity;
import com.jalrolix.manwa.model.Category;
import com.jalrolix.manwa.welbeTra.view.RoomPictureActivity;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<BaseCategoryHolder> {

    private Context context;
    private List<Category> categories;
    private LayoutInflater inflater = null;
    /**
     * Index in categories of the currently expanded root, or -1 when none is open; expandChildren
     * sets it and a root's own collapsing click clears it.
     */
    private int openedPosition = -1;

    public CategoryAdapter(Context context, List<Category> categories) {
        super();
        this.context = context;
        this.categories = categories;
        this.inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void onItemSelected(int position) {

    }

    public void onItemClick(int position) {

        Category category = categories.get(position);
        // The cast runs on every click, root rows included, so the adapter must be given a
        // MainActivity context.
        MainActivity mainActivity = (MainActivity) context;
        if (categories.get(position).isRoot() && categories.get(position).hasChildrent()) {
            if (!category.getCurrentlyOpen()) {
                // Another root is open, so it is collapsed first and only one group shows children
                // at a time.
                if (openedPosition >= 0) {
                    Category openedCategory = categories.get(openedPosition);
                    collapseChildren(openedPosition, openedCategory);
                    openedCategory.setCurrentlyOpen(!openedCategory.getCurrentlyOpen());
                    // The old root's own index is unchanged by removing its children, since they
                    // all sit after it.
                    notifyItemChanged(openedPosition);

                    int childrenCount = openedCategory.getChildrens().size();

                    // Kiem tra line head co nam tren vi tri click khong de tru vi tri click di.
                    if (openedPosition < position) {
                        // The removed children lay above the clicked root, so that root moved up.
                        // Example: root 2 is open with 3 children at 3 to 5 and row 7 is clicked;
                        // after the collapse the clicked root is at 7 - 3 = 4.
                        position = position - childrenCount;
                    }

                }
                expandChildren(position,category);

            } else {
                collapseChildren(position,category);
                openedPosition = -1;
            }
            // The flag flips after the expand or collapse, and the clicked row is refreshed so its
            // holder rebinds with the new open state.
            category.setCurrentlyOpen(!category.getCurrentlyOpen());
            notifyItemChanged(position);
        } else {
            if (category.getType() == 1) {
                // Only closes the drawer below.
            } else if (category.getType() == 2) {
                if (mainActivity != null) {
                    // Click view recommend, trending.
                    mainActivity.showTab2();
                    // Only a visible BookshelfFragment is switched to the recommend tab. Hidden
                    // ones are left as they are.
                    List<Fragment> lstFragments = mainActivity.getSupportFragmentManager().getFragments();
                    for (Fragment fm : lstFragments) {
                        if (fm != null && fm.isVisible() && fm instanceof BookshelfFragment) {
                            BookshelfFragment mDetailFragment = (BookshelfFragment) fm;
                            mDetailFragment.showTopList();
                        }
                    }
                }
                mainActivity.setPendingDrawerClose(true);

            } else if (category.getType() == 3) {
                if (mainActivity != null) {
                    // Click view recommend, trending.
                    mainActivity.showTab2();
                    List<Fragment> lstFragments = mainActivity.getSupportFragmentManager().getFragments();
                    for (Fragment fm : lstFragments) {
                        if (fm != null && fm.isVisible() && fm instanceof BookshelfFragment) {
                            BookshelfFragment mDetailFragment = (BookshelfFragment) fm;
                            mDetailFragment.showTopFavorites();
                        }
                    }
                }
                mainActivity.setPendingDrawerClose(true);

            } else if (category.getType() == 4) {
                NavigationHelper.addFragment(mainActivity, new FeedbackFragment(), null);
                mainActivity.setPendingDrawerClose(true);

            } else if (category.getType() == 5) {
                NavigationHelper.addFragment(mainActivity, new NotificationFragment(), null);
                mainActivity.setPendingDrawerClose(true);

            } else if (category.getType() == 6) {
                NavigationHelper.addFragment(mainActivity, new ChangePasswordFragment(), null);
                mainActivity.setPendingDrawerClose(true);

            }  else if (category.getType() == 7) {
                // Logout runs only through the dialog's listener; showing the dialog changes
                // nothing by itself.
                ThreeButtonDialog dialog = new ThreeButtonDialog(mainActivity);
                dialog.setListener(() -> logout(dialog));
                dialog.show();
            } else if (category.getType() == 8) {
                ((MainActivity) context).closeDrawer();
                ((MainActivity) context).showHomeTab();
            } else if (category.getType() == 11) {
                NavigationHelper.addFragment(mainActivity, new FeedbackFragment(), null);
                mainActivity.setPendingDrawerClose(true);
            } else if (category.getType() == 69 || category.getType() == 96) {
                // The list's category: "1" is the review list, "2" the deal list.
                Bundle bundle = new Bundle();
                // Both types open the same BrivaTroFragment and differ only in this argument: 96
                // passes "1" and 69 passes "2".
                bundle.putString("bundle type category", category.getType() == 96 ? "1" : "2");
                NavigationHelper.addFragment(mainActivity, new BrivaTroFragment(), bundle);
                mainActivity.setPendingDrawerClose(true);
            }else if (category.getType() == 17){
                NavigationHelper.openWebView(mainActivity, " https://portal.example/quy-che-su-dung-app", context.getResources().getString(R.string.category_service_agreement));
            } else if (category.getType() == 18){
                Intent intent = new Intent(context, RoomPictureActivity.class);
                // Marks this launch as not a deep link.
                intent.putExtra("IS_DEEPLINK",false);
                context.startActivity(intent);
            } else  if (category.getType() == 19){
                // ACTION_DIAL only opens the dialer with the number filled in; it places no call
                // and needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                context.startActivity(callIntent);

            }
            // Runs after every leaf click, including type 8, which has already closed the drawer,
            // and type 7, whose dialog is still showing.
            mainActivity.closeDrawer();
        }
    }


    /**
     * Inserts the children right after the root in list order and records the root as the open
     * one. Example: pos 2 with 3 children puts them at 3, 4 and 5, then notifies a 3-item range
     * starting at 3.
     */
    private void expandChildren(int pos, Category category) {
        openedPosition = pos;
        int ind = 0;
        List<Category> childrens = category.getChildrens();

        // Insert new items into the RecyclerView
        for(Category model : childrens) {
            ind++;
            categories.add(pos + ind, model);
        }

        // Notify the Adapter using notifyItemRangeInserted()
        notifyItemRangeInserted(pos + 1 , ind);
    }

    /**
     * Assumes the children currently sit at pos + 1 through pos + n; it leaves openedPosition to
     * its callers.
     */
    private void collapseChildren(int pos, Category category) {
        // Create a temporary var and decrement it
        int temp = category.getChildrens().size();
        // Removes from the last child back to the first, so each removal leaves the indices still
        // to be removed unshifted. Example: pos 2 with 3 children removes 5, then 4, then 3. The
        // root's own children list is not touched, so the loop bound stays fixed.
        for (int i=1; i<= category.getChildrens().size(); i++) {
            // Removing the views after head
            categories.remove(pos+temp);
            temp--;
        }

        notifyItemRangeRemoved(pos+1 ,category.getChildrens().size());
    }

    /**
     * Sends the logout request, clears the user through ComicHelper, then blanks the stored access
     * token, user id and mobile, shows the success message and closes the dialog.
     */
    private void logout(ThreeButtonDialog dialog) {
        ComicHelper.requestLogout(context);
        // Xoa userId, accesstoken, mobile trong Pref.
        ComicHelper.logoutUser(context);

        DefaultPrefs.putDefaultString(context, "key access token", "");
        DefaultPrefs.putDefaultString(context, "key userid", "");
        DefaultPrefs.putDefaultString(context, "key mobile", "");

        AppUtils2.Companion.showErrorToast(context, context.getString(R.string.label_logout_success));

        dialog.dismiss();
    }

    @Override
    public int getItemViewType(int position) {
        // Each Category carries its own view type, and onCreateViewHolder must handle that value.
        return categories.get(position).getViewType();
    }



    @Override
    public BaseCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Types 1 and 4 share one layout and holder. Type 3 uses the app.category holder, not the
        // category.ui holder of the same name that type 1001 uses.
        switch (viewType) {
            case 1001: {
                View view = inflater.inflate(R.layout.category_list_item, parent, false);
                return new CategoryViewHolder(view, this);
            }
            case 1:
            case 4: {
                View view = inflater.inflate(R.layout.category_parent_item, parent, false);
                return new MenuItemViewHolder(view, this);
            }
            case 2: {
                View view = inflater.inflate(R.layout.category_list_item_none, parent, false);
                return new CategoryTitleViewHolder(view, this);
            }
            case 3: {
                View view = inflater.inflate(R.layout.item_account_header, parent, false);
                return new app.category.CategoryViewHolder(view, this);
            }
            case 0: {
                View view = inflater.inflate(R.layout.category_item_header, parent, false);
                return new EmptyCategoryViewHolder(view);
            }
        }

        // Any view type not listed above yields null here.
        return null;
    }

    @Override
    public void onBindViewHolder(BaseCategoryHolder holder, int position) {
        Category category = categories.get(position);
        // Each holder fills itself from the Category at this position.
        holder.bind(category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

}
