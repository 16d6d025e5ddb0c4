package app.launch;

/** Receives the flashlight state, off the UI thread. */
public interface FlashlightStateListener {
    /**
     * Called on a background thread; updating views from here needs a switch to the UI thread.
     */
    void onStateChecked(boolean isOn);
}
