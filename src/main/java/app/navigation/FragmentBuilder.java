/*
 * Setters record their values in fields and return this, so calls can be chained. Several setters
 * are aliases that delegate to one another. Nothing touches the FragmentManager until commit.
 * commit then replays the recorded state on one transaction in a fixed order: animations, then add
 * or replace, then the back-stack entry, then the commit itself.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Builds and commits one fragment transaction into a container: add or replace, optional
 * arguments, enter/exit and pop animations, and a tag. A tagged screen, or one built with
 * addToBackStack(), gets a back-stack entry named after the tag, so Back returns from it.
 */
public class FragmentBuilder {

    public enum TransactionType {
        ADD, REPLACE
    }

    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Fragment fragment;
    /**
     * If no type is set, the fragment is added on top of whatever the container already holds.
     */
    private TransactionType type = TransactionType.ADD;
    /**
     * Zero means no animation. When all four are zero, setCustomAnimations is skipped entirely.
     */
    private int enter, exit, popEnter, popExit;
    private String tag;
    private boolean backStack;
    private boolean committed;

    public FragmentBuilder(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    public FragmentBuilder setArguments(Bundle arguments) {
        // A null bundle is ignored, so any arguments the fragment already has are kept.
        if (arguments != null) fragment.setArguments(arguments);
        return this;
    }

    public FragmentBuilder withArguments(Bundle arguments) {
        return setArguments(arguments);
    }

    public FragmentBuilder arguments(Bundle arguments) {
        return setArguments(arguments);
    }

    public FragmentBuilder setType(TransactionType type) {
        this.type = type;
        return this;
    }

    public FragmentBuilder setTransactionType(TransactionType type) {
        return setType(type);
    }

    public FragmentBuilder withTransaction(TransactionType type) {
        return setType(type);
    }

    public FragmentBuilder transactionType(TransactionType type) {
        return setType(type);
    }

    public FragmentBuilder setAnimations(int enter, int exit) {
        this.enter = enter;
        this.exit = exit;
        return this;
    }

    public FragmentBuilder animations(int enter, int exit) {
        return setAnimations(enter, exit);
    }

    public FragmentBuilder setPopAnimations(int popEnter, int popExit) {
        this.popEnter = popEnter;
        this.popExit = popExit;
        return this;
    }

    public FragmentBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FragmentBuilder addToBackStack() {
        backStack = true;
        return this;
    }

    /**
     * Returns the same instance unchanged; only commit acts.
     */
    public FragmentBuilder build() {
        return this;
    }

    /** Commits the transaction once; later calls do nothing. */
    public void commit() {
        // The flag is set before any work is done, so a second commit returns at once, even if the
        // first one threw.
        if (committed) return;
        committed = true;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Animations are set before the add or replace, so they apply to that operation.
        if (enter != 0 || exit != 0 || popEnter != 0 || popExit != 0) {
            // If only setAnimations was called, both pop animations pass 0, so popping uses no
            // animation.
            transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        if (type == TransactionType.REPLACE) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
        // For example, setTag("detail") alone still adds a back-stack entry named "detail".
        // addToBackStack() without a tag adds an entry named null.
        if (backStack || tag != null) transaction.addToBackStack(tag);
        // This is a plain commit, so it throws IllegalStateException if the activity's state has
        // already been saved.
        transaction.commit();
    }
}
