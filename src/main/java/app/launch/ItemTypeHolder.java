/*
 * Holds one mutable ItemType value that tags an item's kind.
 */
package app.launch;

public class ItemTypeHolder {

    public enum ItemType {APP, SHORTCUT, GROUP, ACTION, WIDGET}

    public ItemType type;

    public ItemTypeHolder(ItemType type) {
        this.type = type;
    }
}
