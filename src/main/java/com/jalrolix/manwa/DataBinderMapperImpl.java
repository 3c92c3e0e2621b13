/*
 * Maps layout resource ids to the generated binding classes for ten layouts and back again.
 * getDataBinder turns an R.layout id into an internal index from 1 to 10 through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks that the root view's tag is "layout/<name>_0", and builds the
 * matching binding. getLayoutId goes the other way by rebuilding that tag from LAYOUT_NAMES, so
 * the constants, the lookup table and the name array must stay in step. collectDependencies
 * supplies two further mappers, from the base adapters library and the com.vn.fa.base module, as
 * this mapper's dependencies.
 */
package com.jalrolix.manwa;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.bindings.IconDescriptionBinding;
import app.ui.binding.ItemSpoilBindingImpl;
import app.bindings.NewsThumbBindingImpl;
import app.bindings.TransactionBindingImpl;
import app.ui.binding.SpoilLimitBindingImpl;
import app.ui.binding.ItemPackageBinding;
import app.bindings.ItemReviewNormalBinding;
import app.bindings.ItemReviewTopBinding;
import app.bindings.TermsBindingImpl;
import app.bindings.RegisterBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTREGISTER = 1;

    private static final int LAYOUT_ITEMFEATURE = 2;

    private static final int LAYOUT_ITEMIMAGE = 3;

    private static final int LAYOUT_ITEMNEWOTHER = 4;

    private static final int LAYOUT_ITEMONEIMAGE = 5;

    private static final int LAYOUT_ITEMPACKAGEVIP = 6;

    private static final int LAYOUT_ITEMREVIEWNORMAL = 7;

    private static final int LAYOUT_ITEMREVIEWTOP = 8;

    private static final int LAYOUT_ITEMTERMSOFYOU = 9;

    private static final int LAYOUT_NATIVECONTENTHISTORY = 10;

    /**
     * SparseIntArray.get returns 0 for a missing key, so the internal constants start at 1 and 0
     * can mean "not a layout of this mapper".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

    /**
     * Indexed by internal constant minus one, so the order must match the constant values:
     * LAYOUT_ITEMIMAGE is 3, which selects LAYOUT_NAMES[2], "item_image".
     */
    private static final String[] LAYOUT_NAMES = {"fragment_register", "item_feature", "item_image", "item_new_other", "item_one_image",
            "item_package_vip", "item_review_normal", "item_review_top", "item_terms_of_you", "native_content_history"};

    static {
        // Runs once when the class loads; keys are the app's R.layout ids and values are the
        // internal constants above.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_feature, LAYOUT_ITEMFEATURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_image, LAYOUT_ITEMIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_new_other, LAYOUT_ITEMNEWOTHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_one_image, LAYOUT_ITEMONEIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_package_vip, LAYOUT_ITEMPACKAGEVIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_review_normal, LAYOUT_ITEMREVIEWNORMAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_review_top, LAYOUT_ITEMREVIEWTOP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.item_terms_of_you, LAYOUT_ITEMTERMSOFYOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.jalrolix.manwa.R.layout.native_content_history, LAYOUT_NATIVECONTENTHISTORY);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.vn.fa.base.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id that is not in the table yields 0, which skips the switch and falls through
        // to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // An untagged root fails here for every known layout, before the per-layout tag check.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTREGISTER: {
                    // The tag literal is the receiver of equals, so a tag that is not that exact
                    // String fails the match and reaches the IllegalArgumentException rather than
                    // a cast error.
                    if ("layout/fragment_register_0".equals(tag)) {
                        return new RegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFEATURE: {
                    if ("layout/item_feature_0".equals(tag)) {
                        return new IconDescriptionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_feature is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMIMAGE: {
                    if ("layout/item_image_0".equals(tag)) {
                        return new ItemSpoilBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMNEWOTHER: {
                    if ("layout/item_new_other_0".equals(tag)) {
                        return new NewsThumbBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_new_other is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMONEIMAGE: {
                    if ("layout/item_one_image_0".equals(tag)) {
                        return new SpoilLimitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_one_image is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPACKAGEVIP: {
                    if ("layout/item_package_vip_0".equals(tag)) {
                        return new ItemPackageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_package_vip is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREVIEWNORMAL: {
                    if ("layout/item_review_normal_0".equals(tag)) {
                        return new ItemReviewNormalBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_review_normal is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMREVIEWTOP: {
                    if ("layout/item_review_top_0".equals(tag)) {
                        return new ItemReviewTopBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_review_top is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMTERMSOFYOU: {
                    if ("layout/item_terms_of_you_0".equals(tag)) {
                        return new TermsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_terms_of_you is invalid. Received: " + tag);
                }
                case  LAYOUT_NATIVECONTENTHISTORY: {
                    if ("layout/native_content_history_0".equals(tag)) {
                        return new TransactionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for native_content_history is invalid. Received: " + tag);
                }
            }
        }
        // Null means this mapper does not handle the layout id.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below is always
        // present.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read and checked for null.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so a known layout id with a tagged first view still ends at
            // null.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    /**
     * Maps a root tag "layout/<name>_0" back to its R.layout id; 0 for a tag of no layout here.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Linear scan over the ten entries: the tag "layout/item_review_top_0" matches the entry
        // whose value is 8, since LAYOUT_NAMES[7] is "item_review_top", and that entry's key is
        // returned.
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            int layoutId = INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            if (tag.equals("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i) - 1] + "_0")) {
                return layoutId;
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only local id 0 has a name, "_all"; every other id gives null.
        return localId == 0 ? "_all" : null;
    }
}
