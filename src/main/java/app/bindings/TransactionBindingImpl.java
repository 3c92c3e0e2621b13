package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding of native_content_history (root tagged "layout/native_content_history_0"). No code
 * reads its child views and the layout binds no variables, so only the root is held.
 */
public class TransactionBindingImpl extends StaticDataBinding {
  public TransactionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
