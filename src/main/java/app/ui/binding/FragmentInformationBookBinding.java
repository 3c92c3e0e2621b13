/*
 * Binds the book information fragment's layout to typed fields. inflate builds the layout and
 * hands its root to bind. bind finds eight child views by ID in order and builds the binding only
 * when every one exists; otherwise it throws with the resource name of the first ID it could not
 * find. getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolix.manwa.R;

public final class FragmentInformationBookBinding implements ViewBinding {
    public final ImageView btnViewMore;
    public final LinearLayout lnlAuthor;
    public final LinearLayout lnlPublish;
    public final RecyclerView rvListRelate;
    public final TextView txtAuthor;
    public final TextView txtDescription;
    public final TextView txtPublish;
    public final TextView txtTitle;
    private final ConstraintLayout rootLayout;

    /**
     * Private and reached only through bind, with views already checked to be non-null. The four
     * TextView parameters must stay in the same order as the fields they fill.
     */
    private FragmentInformationBookBinding(ConstraintLayout root, ImageView btnViewMore, LinearLayout lnlAuthor,
                                           LinearLayout lnlPublish, RecyclerView rvListRelate, TextView txtAuthor, TextView txtDescription,
                                           TextView txtPublish, TextView txtTitle) {
        this.rootLayout = root;
        this.btnViewMore = btnViewMore;
        this.lnlAuthor = lnlAuthor;
        this.lnlPublish = lnlPublish;
        this.rvListRelate = rvListRelate;
        this.txtAuthor = txtAuthor;
        this.txtDescription = txtDescription;
        this.txtPublish = txtPublish;
        this.txtTitle = txtTitle;
    }

    public static FragmentInformationBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentInformationBookBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so bind gets the layout root, then attaches it by hand; parent must
        // be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_information_book, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is assigned before every lookup, so a failed check leaves it naming the view that was not
     * found.
     */
    public static FragmentInformationBookBinding bind(View rootView) {
        int id;
        id = R.id.btnViewMore;
        ImageView btnViewMore = ViewBindings.findChildViewById(rootView, id);
        if (btnViewMore != null) {
            id = R.id.lnlAuthor;
            LinearLayout lnlAuthor = ViewBindings.findChildViewById(rootView, id);
            if (lnlAuthor != null) {
                id = R.id.lnlPublish;
                LinearLayout lnlPublish = ViewBindings.findChildViewById(rootView, id);
                if (lnlPublish != null) {
                    id = R.id.rvListRelate;
                    RecyclerView rvListRelate = ViewBindings.findChildViewById(rootView, id);
                    if (rvListRelate != null) {
                        id = R.id.txtAuthor;
                        TextView txtAuthor = ViewBindings.findChildViewById(rootView, id);
                        if (txtAuthor != null) {
                            id = R.id.txtDescription;
                            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
                            if (txtDescription != null) {
                                id = R.id.txtPublish;
                                TextView txtPublish = ViewBindings.findChildViewById(rootView, id);
                                if (txtPublish != null) {
                                    id = R.id.txtTitle;
                                    TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (txtTitle != null) {
                                        // The cast throws ClassCastException unless the root is a
                                        // ConstraintLayout.
                                        return new FragmentInformationBookBinding((ConstraintLayout) rootView, btnViewMore, lnlAuthor, lnlPublish, rvListRelate, txtAuthor, txtDescription, txtPublish, txtTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if txtDescription is absent, the first five checks pass and id is
        // R.id.txtDescription when the exception is built.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Returns the root that was passed to bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
