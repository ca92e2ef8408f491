/*
 * Shows a movable, resizable crop box (container) with four corner handles inside this
 * FrameLayout. reLayout posts a task that caches the parent size and handle size and centres the
 * box. The body drag listener and the four corner listeners all read those cached values and
 * change the box only through its layout params' margins, width and height. The getters report the
 * box's laid-out position and size in pixels. Until the posted task runs, the cached sizes are
 * zero, so the limits on drags and resizes are not yet correct.
 */
package com.cysator.shipin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cysator.shipin.databinding.LayoutAreaCutBinding;

public class AreaCutView extends FrameLayout {
    private static final String TAG = "AreaCutView";

    /**
     * Size of the inflated root, cached in reLayout; every listener uses it as the wall the box
     * may not cross.
     */
    private int parentWidth;
    private int parentHeight;
    /**
     * Width of the left-top handle; twice this value is the smallest width or height a resize
     * allows.
     */
    private int sizeViewWH;

    private LayoutAreaCutBinding binding;


    public AreaCutView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public AreaCutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AreaCutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        binding = LayoutAreaCutBinding.inflate(LayoutInflater.from(context), this, true);
        // Runs before the listeners exist, but its body is posted, so the sizes are read only
        // after the first layout pass.
        reLayout();
        //左上角改变大小
        binding.ivLt.setOnTouchListener(new SizeTouchLeftTopListener());
        //右上角
        binding.ivRt.setOnTouchListener(new SizeTouchRightTopListener());
        //左下角
        binding.ivLb.setOnTouchListener(new SizeTouchLeftBotListener());
        //右下角
        binding.ivRb.setOnTouchListener(new SizeTouchRightBotListener());
        //拖动
        binding.container.setOnTouchListener(new OnTouchListener() {
            // These are set on each down event. The maximum margins are the free space, so parent
            // 1000 and box 300 give at most 700.
            float lastX, lastY;
            int maxLeftMargin;
            int maxTopMargin;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // getX/getY are local to the container, which moves with the finger once
                        // new margins are laid out. So lastX/lastY stay at the down point and the
                        // offset from it is the step still to apply.
                        lastX = event.getX();
                        lastY = event.getY();
                        maxLeftMargin = parentWidth - binding.container.getWidth();
                        maxTopMargin = parentHeight - binding.container.getHeight();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getX() - lastX);
                        int dy = (int) (event.getY() - lastY);
                        LayoutParams params = (LayoutParams) binding.container.getLayoutParams();
                        params.leftMargin += dx;
                        // Clamp to 0..max so the box stays inside the parent; for example 690 + 20
                        // = 710 becomes 700.
                        params.leftMargin = Math.max(0, Math.min(params.leftMargin, maxLeftMargin));
                        params.topMargin += dy;
                        params.topMargin = Math.max(0, Math.min(params.topMargin, maxTopMargin));
                        binding.container.setLayoutParams(params);
                        break;
                }
                // Consuming every event keeps the gesture on the container so move events keep
                // arriving.
                return true;
            }
        });
    }

    public void reLayout() {
        // Posting defers the work until views are measured; before that every getWidth here
        // returns 0.
        binding.container.post(() -> {
            parentWidth = binding.getRoot().getWidth();
            parentHeight = binding.getRoot().getHeight();
            sizeViewWH = binding.ivLt.getWidth();
            LayoutParams params = (LayoutParams) binding.container.getLayoutParams();
            // Centre the box: parent 1000 and box 300 give a margin of 350.
            params.leftMargin = (int) ((parentWidth - binding.container.getWidth()) / 2f);
            params.topMargin = (int) ((parentHeight - binding.container.getHeight()) / 2f);
            binding.container.setLayoutParams(params);
        });
    }

    /**
     * Left and top come from the last layout pass, relative to the container's parent, so they lag
     * a setLayoutParams not yet laid out.
     */
    public int getXOffset() {
        return binding.container.getLeft();
    }

    public int getYOffset() {
        return binding.container.getTop();
    }

    public int getCutWidth() {
        return binding.container.getWidth();
    }

    public int getCutHeight() {
        return binding.container.getHeight();
    }

    /**
     * Moves the top-left corner while the right and bottom edges stay fixed. Raw screen
     * coordinates are used because the handle itself moves during the drag.
     */
    private class SizeTouchLeftTopListener implements OnTouchListener {
        float lastX = 0;
        float lastY = 0;
        /**
         * params is the container's live params object and is changed in place. The margins and
         * size are copied at the down event so each move applies the total offset to the starting
         * values.
         */
        LayoutParams params;
        int leftMargin;
        int topMargin;
        int width;
        int height;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    leftMargin = params.leftMargin;
                    topMargin = params.topMargin;
                    width = params.width;
                    height = params.height;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;
                    // Largest left margin that still leaves the minimum width. With margin 100,
                    // width 400 and handle 40 the cap is 420. A drag of +350 gives 420 and width
                    // max(50, 80) = 80, so the right edge stays at 500.
                    int maxDx = leftMargin + width - sizeViewWH * 2;
                    params.leftMargin = Math.min((int) (leftMargin + dx), maxDx);
                    // At the left wall the width reaches from the wall to the fixed right edge, which
                    // stops the box from growing past the parent edge while the right edge stays put.
                    if (params.leftMargin < 0) {
                        params.leftMargin = 0;
                        params.width = leftMargin + width;
                    }else{
                        params.width = Math.max((int) (width - dx), sizeViewWH * 2);
                    }

                    // Same rule vertically: the top margin is capped so the height never drops
                    // below two handle widths, and at the top wall the height reaches the fixed
                    // bottom edge.
                    int maxDy = topMargin + height - sizeViewWH * 2;
                    params.topMargin = Math.min((int) (topMargin + dy), maxDy);
                    if (params.topMargin < 0) {
                        params.topMargin = 0;
                        params.height = topMargin + height;
                    }else{
                        params.height = Math.max((int) (height - dy), sizeViewWH * 2);
                    }

                    binding.container.setLayoutParams(params);
                    break;
            }
            return true;
        }
    }

    /**
     * Moves the top-right corner: the width grows to the right, and the top edge follows the
     * left-top rule.
     */
    private class SizeTouchRightTopListener implements OnTouchListener {
        float lastX = 0;
        float lastY = 0;
        LayoutParams params;

        int topMargin;
        int width;
        int height;
        int max_dx;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    topMargin = params.topMargin;
                    // Room between the box's right edge and the parent's right wall, for example
                    // 1000 − 900 = 100.
                    max_dx = parentWidth - binding.container.getRight();
                    width = params.width;
                    height = params.height;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;

                    // Caps rightward growth so the right edge stops at the wall; the minimum width
                    // still applies below.
                    dx = Math.min(dx, max_dx);
                    params.width = Math.max((int) (width + dx), sizeViewWH * 2);

                    int maxDy = topMargin + height - sizeViewWH * 2;
                    params.topMargin = Math.min((int) (topMargin + dy), maxDy);
                    if (params.topMargin < 0) {
                        params.topMargin = 0;
                        params.height = topMargin + height;
                    }else{
                        params.height = Math.max((int) (height - dy), sizeViewWH * 2);
                    }

                    binding.container.setLayoutParams(params);
                    break;
            }
            return true;
        }
    }

    /**
     * Moves the bottom-left corner: the left edge follows the left-top rule and the height grows
     * downward.
     */
    private class SizeTouchLeftBotListener implements OnTouchListener {
        float lastX = 0;
        float lastY = 0;
        LayoutParams params;
        int leftMargin;
        int max_dy;
        int width;
        int height;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    leftMargin = params.leftMargin;
                    // Room below the box, used to stop the bottom edge at the parent's bottom
                    // wall.
                    max_dy = parentHeight - binding.container.getBottom();
                    width = params.width;
                    height = params.height;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;

                    dy = Math.min(dy, max_dy);

                    // The left edge follows the left-top rule: the margin is capped to keep the
                    // minimum width, and at the wall the width reaches the fixed right edge.
                    int maxDx = leftMargin + width - sizeViewWH * 2;
                    params.leftMargin = Math.min((int) (leftMargin + dx), maxDx);
                    if (params.leftMargin < 0) {
                        params.leftMargin = 0;
                        params.width = leftMargin + width;
                    }else{
                        params.width = Math.max((int) (width - dx), sizeViewWH * 2);
                    }

                    params.height = Math.max((int) (height + dy), sizeViewWH * 2);
                    binding.container.setLayoutParams(params);
                    break;
            }
            return true;
        }
    }

    /**
     * Moves the bottom-right corner: the left and top margins are untouched and only the width and
     * height change.
     */
    private class SizeTouchRightBotListener implements OnTouchListener {
        float lastX = 0;
        float lastY = 0;
        LayoutParams params;
        int max_dx;
        int max_dy;
        int width;
        int height;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    params = (LayoutParams) binding.container.getLayoutParams();
                    max_dx = parentWidth - binding.container.getRight();
                    max_dy = parentHeight - binding.container.getBottom();
                    width = params.width;
                    height = params.height;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - lastX;
                    float dy = event.getRawY() - lastY;

                    // Both offsets are capped by the room left toward each wall, measured at the
                    // down event. Each side keeps a floor of two handle widths.
                    dx = Math.min(dx, max_dx);
                    params.width = Math.max((int) (width + dx), sizeViewWH * 2);
                    dy = Math.min(dy, max_dy);
                    params.height = Math.max((int) (height + dy), sizeViewWH * 2);
                    binding.container.setLayoutParams(params);
                    break;
            }
            return true;
        }
    }
}
