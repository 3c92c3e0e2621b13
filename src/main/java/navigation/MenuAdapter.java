package navigation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the navigation drawer's menu list.
 */
public abstract class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
