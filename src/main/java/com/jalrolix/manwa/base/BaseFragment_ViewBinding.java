/*
 * Butter Knife binder for BaseFragment: the constructor stores the fragment and sets viewNoNetwork
 * from the source view by id, and unbind clears the field and throws if called a second time.
 */
package com.jalrolix.manwa.base;

import android.view.View;

import butterknife.Unbinder;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.viewNoNetwork = source.findViewById(com.jalrolix.manwa.R.id.no_network_content);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoNetwork = null;
  }
}
