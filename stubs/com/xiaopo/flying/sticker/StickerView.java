// Stand-in for the StickerView library's com.xiaopo.flying.sticker.StickerView (not served by any
// registry): a FrameLayout that draws its stickers over its children and lets the user drag one
// with a finger.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    private final List<Sticker> stickers = new ArrayList<>();
    /** Stickers added before the view had a size; placed once it has one. */
    private final List<Sticker> unplaced = new ArrayList<>();
    private boolean constrained;
    private Sticker dragging;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** When true, a dragged sticker is kept inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Adds the sticker on top, centred in the view (an image is scaled down to half the view at most). */
    public StickerView addSticker(Sticker sticker) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
        return this;
    }

    public void removeAllStickers() {
        stickers.clear();
        unplaced.clear();
        dragging = null;
        invalidate();
    }

    /** The stickers, bottom first. */
    public List<Sticker> getStickers() {
        return stickers;
    }

    private void place(Sticker sticker) {
        int width = getWidth();
        int height = getHeight();
        float scale = 1;
        if (sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float share = sticker instanceof DrawableSticker ? 0.5f : 1f;
            scale = Math.min(1, Math.min(width * share / sticker.getWidth(), height * share / sticker.getHeight()));
        }
        sticker.getMatrix().setScale(scale, scale);
        sticker.getMatrix().postTranslate((width - sticker.getWidth() * scale) / 2f,
                (height - sticker.getHeight() * scale) / 2f);
    }

    /** Moves the sticker back inside the view where it fits (left/top edge first where it does not). */
    private void constrain(Sticker sticker) {
        RectF bound = sticker.getMappedBound();
        float dx = 0;
        float dy = 0;
        if (bound.left < 0 || bound.width() > getWidth()) {
            dx = -bound.left;
        } else if (bound.right > getWidth()) {
            dx = getWidth() - bound.right;
        }
        if (bound.top < 0 || bound.height() > getHeight()) {
            dy = -bound.top;
        } else if (bound.bottom > getHeight()) {
            dy = getHeight() - bound.bottom;
        }
        sticker.getMatrix().postTranslate(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        for (Sticker sticker : unplaced) {
            place(sticker);
        }
        unplaced.clear();
        if (constrained) {
            for (Sticker sticker : stickers) {
                constrain(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = null;
                // The topmost sticker under the finger is the one taken.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        dragging = stickers.get(i);
                        break;
                    }
                }
                if (dragging == null) return super.onTouchEvent(event);
                lastX = x;
                lastY = y;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging == null) return super.onTouchEvent(event);
                dragging.getMatrix().postTranslate(x - lastX, y - lastY);
                if (constrained) constrain(dragging);
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging == null) return super.onTouchEvent(event);
                dragging = null;
                return true;
            default:
                return dragging != null || super.onTouchEvent(event);
        }
    }
}
