package ui;

/** Told when the user dismisses a TutorialView hint. */
public interface OnTutorialDismissListener {
    /**
     * Called after the view is hidden and its tag recorded as dismissed.
     */
    void onDismiss();
}
