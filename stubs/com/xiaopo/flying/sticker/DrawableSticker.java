// Stand-in for the StickerView library's com.xiaopo.flying.sticker.DrawableSticker (not served by
// any registry): an image file shown as a sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DrawableSticker extends Sticker {

    /** Larger images are decoded at a power-of-two fraction of their size. */
    private static final int MAX_DECODE_SIZE = 2048;

    private final String drawablePath;
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Takes an image file path, unlike the library's DrawableSticker, which is given a Drawable.
     */
    public DrawableSticker(String drawablePath) {
        this.drawablePath = drawablePath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(drawablePath, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_DECODE_SIZE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        this.bitmap = BitmapFactory.decodeFile(drawablePath, options);
    }

    /** The image file this sticker shows. */
    public String getDrawablePath() {
        return drawablePath;
    }

    @Override
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, getMatrix(), paint);
    }
}
