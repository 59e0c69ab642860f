/*
 * Holds the title and drawable id of each navigation drawer row, and builds the fixed two-row list
 * that the drawer adapter binds.
 */
package dk.raltevo;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the navigation drawer: its title and icon.
 */
public class NavigationDrawerItem {
    private final String title;
    private final int imageId;

    public NavigationDrawerItem(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    /**
     * The drawer's rows: the translator at position 0 and the history at position 1.
     */
    public static List<NavigationDrawerItem> getData() {
        // A new list is built on every call, so a caller can change it without affecting others.
        // The order matters because NavigationDrawer_Adp treats position 1 as the history row.
        List<NavigationDrawerItem> data = new ArrayList<>();
        data.add(new NavigationDrawerItem("Translator", R.drawable.ic_convert));
        data.add(new NavigationDrawerItem("History", R.drawable.ic_history));
        return data;
    }
}
