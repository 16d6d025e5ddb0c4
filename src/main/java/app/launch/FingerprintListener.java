package app.launch;

/**
 * What FingerprintCallback relays to the lock screen (the one fingerprint callback): only
 * unLock() means a match; errors, failures and help only carry text to show.
 */
public interface FingerprintListener {
    void onError(int code, String msg);

    void onFailed(String msg);

    void onHelp(String msg);

    /**
     * The only callback that means a match; the lock screen opens from here alone.
     */
    void unLock();
}
