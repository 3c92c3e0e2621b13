/*
 * A base Fragment that inflates its layout once and hands the same view back on later onCreateView
 * calls, after detaching it from any earlier parent. Subclasses supply the layout id and
 * setupViews, which runs only on that first inflation. A lazily created RequestTagList collects
 * tagged requests. onDestroy cancels those requests and then reports position to listener through
 * dispatchPosition. onResume hides the keyboard only when a subclass opts in through
 * shouldHideKeyboardOnResume.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import list.ListItem;
import app.request.RequestTagList;
import app.request.TaggedRequestHolder;
import vn.com.mimenix.projectbase.ActivitiBase;
import vn.com.mimenix.projectbase.util.KeyboardUtils;

public abstract class BaseFragment2 extends Fragment implements TaggedRequestHolder {
    public RequestTagList component;

    protected View rootView;

    protected int position;

    protected ListItem listener;

    @Override
    public RequestTagList getTagList() {
        // Double-checked creation so that concurrent callers receive the same list; the lock is
        // the class object, so all instances share it.
        if (component == null) {
            synchronized (BaseFragment2.class) {
                if (component == null) {
                    component = new RequestTagList();
                }
            }
        }
        return component;
    }

    public ActivitiBase getBaseActivity() {
        FragmentActivity activity = getActivity();
        // Returns null when the fragment is detached; otherwise it casts, so a host activity that
        // is not an ActivitiBase throws ClassCastException.
        return activity != null ? ((ActivitiBase) activity) : null;
    }

    protected View getCustomView() {
        return null;
    }

    protected boolean isClickableByDefault() {
        return true;
    }

    protected boolean shouldHideKeyboardOnResume() {
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // HOOKS
    ///////////////////////////////////////////////////////////////////////////

    public boolean isFullScreen() {
        return false;
    }

    public boolean isKeepAlive() {
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // ABSTRACTS
    ///////////////////////////////////////////////////////////////////////////

    protected abstract void setupViews();

    protected abstract int getLayoutResId();

    ///////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ///////////////////////////////////////////////////////////////////////////

    public void dispatchPosition() {
        // Only positive positions are released, so the default of 0 never reaches the listener.
        if (position > 0 && listener != null) {
            listener.release(position);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself, and setupViews runs only here, once per instance.
            rootView = inflater.inflate(getLayoutResId(), container, false);
            rootView.setClickable(isClickableByDefault());
            setupViews();
        } else {
            // The cached view is reused, so detach it from its previous parent first
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Reads the field rather than calling getTagList, so destruction never creates a list just
        // to cancel nothing; requests are cancelled before the position is released.
        RequestTagList tagList = component;
        if (tagList != null) {
            tagList.cancelTaggedRequests();
        }
        dispatchPosition();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keyboard handling is skipped while the activity finishes; a non-null custom view is the
        // target for hiding, otherwise the activity-wide helper is used.
        if (!getActivity().isFinishing()) {
            if (shouldHideKeyboardOnResume()) {
                View customView = getCustomView();
                if (customView != null) {
                    KeyboardUtils.hideKeyboardFrom(getActivity(), customView);
                } else {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        }
    }
}
