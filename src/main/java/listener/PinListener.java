package listener;

/** Told by KeyBoardPIN when a whole PIN has been typed. */
public interface PinListener {
    void onDone(String pin);
}
