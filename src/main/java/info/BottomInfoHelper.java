package info;

import android.content.Context;
import android.view.View;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import app.launch.AppSettings;

/** The hint under the lock screen: "swipe up to open" until the user has swiped up once. */
public class BottomInfoHelper {
    public static void onSwipeUp() {
        // Writes only while the flag is still set, so later swipes change nothing.
        if (AppSettings.getInstance().isFirstHelpSwipe()) AppSettings.getInstance().setFirstHelpSwipe(false);
    }

    public static void show(Context context, TextViewExt tv, View line) {
        tv.setText(context.getString(R.string.lock_screen_swipe_up));
        tv.setVisibility(AppSettings.getInstance().isFirstHelpSwipe() ? View.VISIBLE : View.GONE);
        // The line shows even after the hint is gone; only hide() removes it.
        line.setVisibility(View.VISIBLE);
    }

    public static void hide(TextViewExt tv, View line) {
        tv.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
    }
}
