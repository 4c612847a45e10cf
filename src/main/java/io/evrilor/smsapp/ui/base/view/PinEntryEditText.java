/*
 * Edit text drawn as a row of underlined slots, one per allowed character. Each typed character is
 * centred above its line, and the default background is removed. Sizes are given in dp and
 * converted to pixels once in init. Line colour and thickness come from focus state, and the next
 * empty slot is highlighted. Copy and paste menus are blocked. A tap moves the cursor to the end
 * before forwarding to the caller's click listener.
 */
package io.evrilor.smsapp.ui.base.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import io.evrilor.smsapp.R;

public class PinEntryEditText extends AppCompatEditText {

    /**
     * Namespace used to read android:maxLength, which sets the slot count.
     */
    public static final String XML_NAMESPACE_ANDROID = "http://schemas.android.com/apk/res/android";

    /**
     * These fields hold dp until init multiplies them by the display density.
     */
    private float mSpace = 24; //24 dp by default, space between the lines
    private float mNumChars = 4;
    private float mLineSpacing = 8; //8dp by default, height of the text from our lines
    private View.OnClickListener mClickListener;
    private float mLineStroke = 1; //1dp by default
    private float mLineStrokeSelected = 2; //2dp by default
    private Paint mLinesPaint;

    public PinEntryEditText(Context context) {
        super(context);
        init(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // Example at density 2: a gap of 24 becomes 48 px, the stroke 1 becomes 2 px, and the
        // selected stroke becomes 4 px.
        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;
        mLineStrokeSelected = multi * mLineStrokeSelected;

        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);

        // In the layout editor, theme lookups are skipped and the default green, black and gray
        // colours stay.
        if (!isInEditMode()) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorControlActivated,
                    outValue, true);
            // The three entries line up with mStates: selected, focused and unfocused.
            mColors[0] = outValue.data;
            context.getTheme().resolveAttribute(R.attr.colorPrimaryDark,
                    outValue, true);
            mColors[1] = outValue.data;
            context.getTheme().resolveAttribute(R.attr.colorControlHighlight,
                    outValue, true);
            mColors[2] = outValue.data;
        }

        //Remove the default background
        super.setBackgroundResource(0);

        mSpace = multi * mSpace; //convert to pixels for our density
        mLineSpacing = multi * mLineSpacing;

        if (attrs != null) {
            // Applies only when attributes are given; without maxLength the count stays 4.
            mNumChars = (float) attrs.getAttributeIntValue(XML_NAMESPACE_ANDROID, "maxLength", 4);
        }

        //Disable copy paste
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {
            }

            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
        });
        //When tapped, move cursor to end of text.
        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                setSelection(getText().length());
                if (mClickListener != null) {
                    mClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    int[][] mStates = new int[][] {
            new int[] { android.R.attr.state_selected}, // selected
            new int[] { android.R.attr.state_focused}, // focused
            new int[] {-android.R.attr.state_focused}, // unfocused
    };

    int[] mColors = new int[] {
            Color.GREEN,
            Color.BLACK,
            Color.GRAY
    };

    ColorStateList mColorStates = new ColorStateList(mStates, mColors);

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any outside attempt to change the selection callback fails, which keeps copy and paste
        // blocked.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float mCharSize;

        if(mSpace < 0){
            // A negative gap makes each gap as wide as a slot. Example: width 700 with 4 slots
            // gives 700 / 7 = 100 px each.
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        }else{
            // Example: width 400, gap 48, 4 slots gives (400 - 144) / 4 = 64 px per slot.
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        //Text Width
        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < mNumChars; i++) {
            // i equal to the text length marks the next slot to be filled.
            updateColorForLines(i == textLength);
            canvas.drawLine(startX, bottom, startX + mCharSize, bottom, mLinesPaint);

            // Characters beyond the slot count are not drawn. Each drawn character is centred in
            // its slot and raised mLineSpacing above the line.
            if (getText().length() > i) {
                float middle = startX + mCharSize / 2;
                canvas.drawText(text, i , i + 1, middle - textWidths[i] / 2, bottom - mLineSpacing, getPaint());
            }
            if(mSpace < 0){
                startX += mCharSize * 2;
            }else{
                startX += mCharSize + mSpace;
            }
        }
    }

    private int getColorForState(int... states) {
        // Gray is returned when no state row matches.
        return mColorStates.getColorForState(states, Color.GRAY);
    }

    private void updateColorForLines(boolean next) {
        // When focused, all lines get the thicker stroke and the focused colour, and the next slot
        // gets the selected colour. When unfocused, the lines use the thin stroke and the
        // unfocused colour.
        if (isFocused()) {
            mLinesPaint.setStrokeWidth(mLineStrokeSelected);
            mLinesPaint.setColor(getColorForState(android.R.attr.state_focused));
            if (next) {
                mLinesPaint.setColor(getColorForState(android.R.attr.state_selected));
            }
        } else {
            mLinesPaint.setStrokeWidth(mLineStroke);
            mLinesPaint.setColor(getColorForState(-android.R.attr.state_focused));
        }
    }
}
