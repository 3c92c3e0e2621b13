/*
 * Binds the my-comic fragment layout: a LinearLayout root holding a tab list, a ViewPager and an
 * included edit toolbar that gets its own nested binding. Unlike the other bindings here, bind()
 * throws right where a lookup fails instead of falling through to one shared throw at the end.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrolix.manwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyComicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a View, built by EditToolbarBinding.bind() from the root of the
     * included layout.
     */
    @NonNull
    public final EditToolbarBinding toolbarEdit;

    @NonNull
    public final RecyclerView listTab;

    @NonNull
    public final ViewPager pagerTab;

    private MyComicBinding(@NonNull LinearLayout rootView, @NonNull EditToolbarBinding toolbarEdit, @NonNull RecyclerView listTab, @NonNull ViewPager pagerTab) {
        this.rootView = rootView;
        this.toolbarEdit = toolbarEdit;
        this.listTab = listTab;
        this.pagerTab = pagerTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MyComicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static MyComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_my_comic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static MyComicBinding bind(@NonNull View view) {
        // Assigned just before each throw; the value only feeds getResourceName for the message.
        int missingId = 0;
        View toolbarEditView = ViewBindings.findChildViewById(view, R.id.layout_toolbar_edit);
        if (toolbarEditView == null) {
            missingId = R.id.layout_toolbar_edit;
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The toolbar's own children are checked here, before list_tab. A defect inside the
            // included layout therefore surfaces first, with whatever error
            // EditToolbarBinding.bind() raises.
            EditToolbarBinding toolbarEdit = EditToolbarBinding.bind(toolbarEditView);
            RecyclerView listTab = (RecyclerView)ViewBindings.findChildViewById(view, R.id.list_tab);
            if (listTab == null) {
                missingId = R.id.list_tab;
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                ViewPager pagerTab = (ViewPager) ViewBindings.findChildViewById(view, R.id.pager_tab);
                if (pagerTab == null) {
                    missingId = R.id.pager_tab;
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    // Casting the root to LinearLayout is the last step, so a wrong root type
                    // shows up only after all three children were found.
                    return new MyComicBinding((LinearLayout)view, toolbarEdit, listTab, pagerTab);
                }
            }
        }
    }
}
