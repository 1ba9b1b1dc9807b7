/*
 * A SwitchCompat that uses a preAttach flag to make isShown report true and to skip
 * jumpDrawablesToCurrentState, from construction until attachment and again after toggleInstantly
 * until its posted value is reapplied.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

public class SwitchCompatCompat extends SwitchCompat {
    // True until the view is attached, or again after toggleInstantly() until the value it posts
    // is applied
    private boolean preAttach = true;
    public SwitchCompatCompat(Context context) {
        super(context);
    }
    public SwitchCompatCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Sets preAttach before flipping, so that setChecked takes the deferred path below.
     */
    public void toggleInstantly(){
        preAttach = true;
        setChecked(!isChecked());
    }
    @Override
    public boolean isShown() {
        return preAttach || super.isShown();
    }
    @Override
    public void jumpDrawablesToCurrentState() {
        if (!preAttach)
            super.jumpDrawablesToCurrentState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        preAttach = false;
    }

    @Override
    public void setChecked(boolean checked) {
        // While preAttach holds, the value is applied at once and a runnable is posted; when it
        // runs, it clears the flag and calls setChecked again, which then takes the else branch.
        if (preAttach)
            post(new Runnable(){
                @Override
                public void run() {
                    preAttach = false;
                    setChecked(checked);
                }
            });
        else
            super.setChecked(checked);
        super.setChecked(checked);
    }
}
