package listener;

/** Told by the lock screen when it is unlocked. */
public interface UnlockListener {
    void unLock();
}
