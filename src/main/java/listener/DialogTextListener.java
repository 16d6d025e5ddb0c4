package listener;

/** The answers of a FloatingViewDialog: yes, no, and (mode 3 only) disable. */
public interface DialogTextListener {
    void onYes();

    void onNo();

    /**
     * Must be implemented even where the dialog never offers disable.
     */
    void onDisable();
}
