package com.cysator.shipin.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text bubble shown above or below a target view. The bubble is a TextView laid over the
 * activity's window (its decor view); it follows the target while it moves (e.g. scrolling),
 * hides itself after a few seconds and on a tap.
 *
 * <pre>
 * ViewTooltip.on(activity, target).text("..").color(Color.DKGRAY)
 *         .position(ViewTooltip.Position.TOP).align(ViewTooltip.ALIGN.CENTER)
 *         .withShadow(false).textSize(TypedValue.COMPLEX_UNIT_SP, 12).show();
 * </pre>
 */
public class ViewTooltip {
    private static final long DURATION_MS = 4000;

    public enum Position {TOP, BOTTOM}

    public enum ALIGN {CENTER}

    private final Activity activity;
    private final View target;
    private String text = "";
    private int color = Color.DKGRAY;
    private Position position = Position.BOTTOM;
    private boolean withShadow = true;
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
    private float textSize = 14;

    private ViewTooltip(Activity activity, View target) {
        this.activity = activity;
        this.target = target;
    }

    public static ViewTooltip on(Activity activity, View target) {
        return new ViewTooltip(activity, target);
    }

    /**
     * The parent is the container the target sits in; the bubble is laid over the whole window
     * either way, so it is not clipped by that container.
     */
    public static ViewTooltip on(Activity activity, View parent, View target) {
        return new ViewTooltip(activity, target);
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    /**
     * The bubble's background colour; the text is white.
     */
    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    /**
     * Only CENTER exists: the bubble is centred horizontally on the target.
     */
    public ViewTooltip align(ALIGN align) {
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        this.withShadow = withShadow;
        return this;
    }

    public ViewTooltip textSize(int unit, float size) {
        this.textSizeUnit = unit;
        this.textSize = size;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(textSizeUnit, textSize);
        tip.setPadding(dp(10), dp(6), dp(10), dp(6));
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dp(6));
        tip.setBackground(background);
        if (withShadow) {
            tip.setElevation(dp(4));
        }
        decor.addView(tip, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Placed before every frame, so it stays beside the target when that moves.
        final ViewTreeObserver.OnPreDrawListener follow = () -> {
            place(decor, tip);
            return true;
        };
        decor.getViewTreeObserver().addOnPreDrawListener(follow);
        final Runnable hide = () -> {
            decor.getViewTreeObserver().removeOnPreDrawListener(follow);
            decor.removeView(tip);
        };
        tip.setOnClickListener(v -> {
            tip.removeCallbacks(hide);
            hide.run();
        });
        tip.postDelayed(hide, DURATION_MS);
    }

    private void place(View decor, View tip) {
        int[] decorLoc = new int[2];
        int[] targetLoc = new int[2];
        decor.getLocationInWindow(decorLoc);
        target.getLocationInWindow(targetLoc);
        int left = targetLoc[0] - decorLoc[0];
        int top = targetLoc[1] - decorLoc[1];
        int gap = dp(4);

        int x = left + (target.getWidth() - tip.getWidth()) / 2;
        x = Math.max(0, Math.min(x, decor.getWidth() - tip.getWidth()));
        int y = position == Position.TOP
                ? top - tip.getHeight() - gap
                : top + target.getHeight() + gap;
        tip.setTranslationX(x);
        tip.setTranslationY(Math.max(0, y));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
