/*
 * Holds one title string, returned by getText.
 */
package prinetro.photoeditor.app.views;

public class Items {
    private String title;

    public Items(String title) {
        this.title = title;
    }

    public String getText() {
        return title;
    }
}
