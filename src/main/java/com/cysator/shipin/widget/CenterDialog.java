package com.cysator.shipin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cysator.shipin.R;

/**
 * A dialog showing the given layout centred on screen. Each view whose id is in clickIds dismisses
 * the dialog when clicked and then reports the click to the OnCenterItemClickListener.
 */
public class CenterDialog extends Dialog {
    private final int layoutId;
    private final int[] clickIds;
    private final boolean fullWidth;
    /**
     * May stay null. Clicks then only dismiss the dialog.
     */
    private OnCenterItemClickListener mListener;

    /**
     * fullWidth true makes the dialog as wide as the display; false (what every caller passes)
     * gives 85% of the display width.
     */
    public CenterDialog(Context context, int layoutId, int[] clickIds, boolean fullWidth) {
        // The context must be an Activity, whose window the dialog attaches to.
        super(context, R.style.MyDialogStyle);
        this.layoutId = layoutId;
        this.clickIds = clickIds;
        this.fullWidth = fullWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before the window setup and the id lookups, because the views exist only once
        // content is set.
        setContentView(layoutId);

        Window window = getWindow();
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        Point size = new Point();
        d.getSize(size);
        // Example: a display 1080 px wide gives (int)(1080 * 0.85) = 918 px.
        params.width = fullWidth ? size.x : (int) (size.x * 0.85);
        window.setGravity(Gravity.CENTER);
        // The width change takes effect only once the attributes are written back.
        window.setAttributes(params);
        // Cancelable by default; callers that must not be dismissed call setCancelable(false)
        // after show().
        setCanceledOnTouchOutside(true);

        for (int id : clickIds) {
            View view = findViewById(id);
            // Ids not present in the layout are skipped silently.
            if (view == null) continue;
            view.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener always sees it
                // closed.
                dismiss();
                if (mListener != null) {
                    mListener.onCenterItemClick(CenterDialog.this, v);
                }
            });
        }
    }

    /**
     * Sets the text of a TextView (or Button) of the layout; call it after show().
     */
    public void setText(int viewId, String text) {
        // Before show(), the content is not set yet, so the lookup gives null and the text is
        // dropped.
        TextView textView = findViewById(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * The listener is read at click time, so it may be set before or after show().
     */
    public void setOnCenterClickListener(OnCenterItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(CenterDialog dialog, View view);
    }
}
