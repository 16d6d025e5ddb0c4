/*
 * Read-only label data: a title plus a level and a locked flag. Constructors that omit either one
 * keep the defaults of 0 and false.
 */
package app.launch;

public class LabelItem{

    private String title;
    private int level=0;
    private boolean locked=false;
    public LabelItem(String title) {
        this.title = title;
    }

    public LabelItem(String title, boolean locked) {
        this.title = title;
        this.locked = locked;
    }

    public LabelItem(String title, int level) {
        this.title = title;
        this.level = level;
    }

    public LabelItem(String title, boolean locked,int level) {
        this.title = title;
        this.locked = locked;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public int getLevel() {
        return level;
    }

    public boolean isLocked() {
        return locked;
    }
}
