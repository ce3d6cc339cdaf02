package prinetro.photoeditor.app.grids;

/**
 * Represents a single icon
 */
public class GridViewItem {

    /**
     * Bare file name as listed in the assets folder.
     */
    public final String icon; // path

    public GridViewItem(String icon) {
        this.icon = icon;
    }
}
