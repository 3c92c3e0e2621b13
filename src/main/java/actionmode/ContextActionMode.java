/*
 * Shows an action mode's title, subtitle and custom view through an ActionBarContextView and
 * passes menu events to a Callback2. The constructor builds a MenuBuilder on the context view's
 * context and registers this object as its callback, so item clicks reach onActionItemClicked and
 * menu mode changes re-run onPrepareActionMode. The title and subtitle getters read the values
 * back from the context view instead of keeping copies. finish runs once: a flag makes later calls
 * return at once.
 */
package actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextActionMode extends ActionMode implements MenuBuilder.Callback {

    private Context context;
    private ActionBarContextView contextView;
    private ActionMode.Callback2 callback;
    private MenuBuilder menu;
    private boolean finished;
    private boolean titleOptional;
    private WeakReference<View> viewRef;

    public ContextActionMode(Context context, ActionBarContextView contextView,
                             ActionMode.Callback2 callback, boolean isFocusable) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // IF_ROOM as the default puts items in the bar while space allows. The view's own context
        // gives the menu the bar's theme.
        menu = new MenuBuilder(contextView.getContext())
                .setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Without this registration, onMenuItemSelected and onMenuModeChange would never be
        // called.
        menu.setCallback(this);
        this.titleOptional = isFocusable;
    }

    @Override
    public void finish() {
        // A second finish would send the accessibility event again and call onDestroyActionMode
        // twice.
        if (finished) {
            return;
        }
        finished = true;
        // The window state change is announced before the callback tears the mode down.
        contextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        callback.onDestroyActionMode(this);
    }

    @Override
    public View getCustomView() {
        // Only a weak reference is kept, so this can return null even after setCustomView was
        // given a view.
        return viewRef != null ? viewRef.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is made on every call, bound to the context view's context.
        return new ActionMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    /**
     * Re-runs onPrepareActionMode, not onCreateActionMode, on the same menu, so the callback must
     * tolerate repeated calls.
     */
    @Override
    public void invalidate() {
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.j();
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        // Passing null clears both the shown view and the stored reference.
        viewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // The resource is resolved with the constructor's context, then handed to the CharSequence
        // overload.
        setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public void setTitleOptional(boolean titleOptional) {
        // The base class records the flag, and the context view also gets it so the displayed
        // layout matches.
        super.setTitleOptional(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        // The menu's selection result is whatever the callback returns.
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // A menu mode change re-runs the prepare callback before the context view is updated.
        invalidate();
        contextView.l();
    }

}
