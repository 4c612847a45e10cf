package io.evrilor.smsapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import io.evrilor.smsapp.R;

/**
 * Draws a contact's letter tile: a circle in a colour picked from letter_tile_colors by the key,
 * the same colour AppUtils.pickColor gives the conversation theme, with the name's first letter
 * in its middle.
 */
public class LetterTileProvider {

    private final Resources mResources;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();

    public LetterTileProvider(Context context) {
        mResources = context.getResources();
        mTextPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param displayName the name whose first letter or digit is drawn
     * @param key         picks the colour, so one key always gets the same colour
     * @param width       tile width in pixels
     * @param height      tile height in pixels
     */
    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        TypedArray colors = mResources.obtainTypedArray(R.array.letter_tile_colors);
        mCirclePaint.setColor(AppUtils.pickColor(key, colors));
        colors.recycle();
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, mCirclePaint);

        String letter = firstLetter(displayName);
        if (letter != null) {
            mTextPaint.setTextSize(Math.min(width, height) / 2f);
            mTextPaint.getTextBounds(letter, 0, 1, mBounds);
            canvas.drawText(letter, width / 2f, height / 2f + mBounds.height() / 2f, mTextPaint);
        }
        return bitmap;
    }

    private static String firstLetter(String name) {
        if (name == null) {
            return null;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                return String.valueOf(Character.toUpperCase(c));
            }
        }
        return null;
    }
}
