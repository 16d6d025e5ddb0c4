package za;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** The notification lists' item animator; the lists set its durations. */
public class CustomItemAnimator extends DefaultItemAnimator {
}
