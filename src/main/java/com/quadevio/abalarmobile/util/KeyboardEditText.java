package com.quadevio.abalarmobile.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports when the soft keyboard opens or closes for it. Opening follows the focus
 * gain; closing follows the focus loss or the back key that dismisses the keyboard (which the
 * field sees before the window does).
 */
public class KeyboardEditText extends AppCompatEditText {

    public interface KeyboardListener {
        void onStateChanged(KeyboardEditText keyboardEditText, boolean isShowingKeyboard);
    }

    private boolean showingKeyboard = false;
    private KeyboardListener listener;

    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setShowingKeyboard(focused);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setShowingKeyboard(false);
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private void setShowingKeyboard(boolean showing) {
        // Only real changes are reported, so a back key after the focus loss is not reported twice.
        if (showingKeyboard != showing) {
            showingKeyboard = showing;
            if (listener != null) {
                listener.onStateChanged(this, showing);
            }
        }
    }
}
