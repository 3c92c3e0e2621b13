package menu;

import app.model.ListItem;

/**
 * A row of the drawer menu list; subclasses give its layout and holder. The group is the one the
 * list stamps on it.
 */
public abstract class DrawerMenuItem implements ListItem {
    private int itemGroup;

    @Override
    public void setItemGroup(int itemGroup) {
        this.itemGroup = itemGroup;
    }

    public int getItemGroup() {
        return itemGroup;
    }
}
