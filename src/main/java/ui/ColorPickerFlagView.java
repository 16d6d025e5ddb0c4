/*
 * Finds the code text once in the constructor; each onRefresh paints the swatch with the selected
 * colour and shows its hex code behind a "#".
 */
package ui;

import android.content.Context;
import android.widget.TextView;

import com.launcher.launcher2022.R;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;

/** The colour pickers' flag: the colour under the selector and its code. */
public class ColorPickerFlagView extends FlagView {
    private final TextView code;

    public ColorPickerFlagView(Context context, int layout) {
        super(context, layout);
        code = findViewById(R.id.flag_color_code);
    }

    @Override
    public void onRefresh(ColorEnvelope envelope) {
        findViewById(R.id.flag_color_view).setBackgroundColor(envelope.getColor());
        // The "#" is added here; the envelope supplies only the hex digits.
        code.setText("#" + envelope.getHexCode());
    }
}
