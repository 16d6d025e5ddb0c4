/*
 * Builds a question panel for an overlay from the floating_view_dialog layout and passes each
 * button tap on to a DialogTextListener. The mode given to the constructor is read once, in
 * setupViews, to decide whether a third "disable" button is shown and wired, and nothing changes
 * it afterwards. Callers fill the texts with setContent and attach the listener with
 * setDialogTextListener, in either order, because the listener is only looked up at tap time.
 */
package com.ralrefen.openlauncher.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.huyanh.base.view.TextViewExt;
import com.launcher.launcher2022.R;

import listener.DialogTextListener;

public class FloatingViewDialog extends RelativeLayout {
    /**
     * Set only in the constructor; 3 is the only value that changes behaviour.
     */
    private int mode;
    /**
     * Null until setDialogTextListener is called, so taps before then do nothing.
     */
    private DialogTextListener listener;
    @BindView(R.id.floating_view_dialog_text_tvDisable)
    TextViewExt tvDisable;
    @BindView(R.id.floating_view_dialog_text_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.floating_view_dialog_text_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.floating_view_dialog_text_tvAgree)
    TextViewExt tvYes;
    @BindView(R.id.floating_view_dialog_text_tvDisagree)
    TextViewExt tvNo;

    public FloatingViewDialog(Context context, int mode) {
        super(context);
        // Must be stored before setupViews runs, since setupViews branches on it.
        this.mode = mode;
        setupViews();
    }

    private void setupViews() {
        // Inflated without a parent, so the layout root's own size attributes are dropped; the
        // explicit MATCH_PARENT params make it fill this view.
        View root = inflate(getContext(), R.layout.floating_view_dialog, null);
        addView(root, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Binding has to follow inflation, because the click listeners below use the bound fields.
        ButterKnife.bind(this, root);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onYes();
                }
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNo();
                }
            }
        });

        // Only mode 3 offers the extra "disable" option
        if (mode == 3) {
            tvDisable.setVisibility(View.VISIBLE);
            tvDisable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDisable();
                    }
                }
            });
        } else {
            tvDisable.setVisibility(View.GONE);
        }
    }

    public void setContent(String title, String msg) {
        tvTitle.setText(title);
        tvMsg.setText(msg);
    }

    public void setDialogTextListener(DialogTextListener listener) {
        this.listener = listener;
    }
}
