/*
 * Holds a container id, a fragment manager and a fragment, and load swaps the fragment into that
 * container in one transaction. The fragment is tagged with its class name so it can be found by
 * tag, and the transaction is not added to the back stack.
 */
package vn.com.mimenix.projectbase.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container of the activity, replacing what is there.
 */
public class FragmentLoader {
    private final int containerId;
    private final FragmentManager fragmentManager;
    private final Fragment fragment;

    public FragmentLoader(int containerId, FragmentManager fragmentManager, Fragment fragment) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        this.fragment = fragment;
    }

    public void load() {
        fragmentManager.beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commit();
    }
}
