/*
 * Text field that keeps the soft keyboard open by handling the back key itself before the input
 * method sees it; the three constructors only pass their arguments to AppCompatEditText.
 */
package com.lorrolio.seconds.app.shared.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class KeyBoardHolderEditText extends android.support.v7.widget.AppCompatEditText {

    public KeyBoardHolderEditText(Context context) {
        super(context);
    }

    public KeyBoardHolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyBoardHolderEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Consumes the back key (4) before the IME so the keyboard is not dismissed by it. */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            return true;
        }
        // Other keys return false, so the input method and normal key dispatch still handle them.
        return false;
    }
}
