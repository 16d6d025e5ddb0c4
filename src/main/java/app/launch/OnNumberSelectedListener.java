package app.launch;

/** Receives the value confirmed in LauncherHelper.showNumberPickerDialog. */
public interface OnNumberSelectedListener {
    void onNumberSelected(int value);
}
