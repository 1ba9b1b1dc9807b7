/*
 * Handles a switch changing state. When checked, it copies the owner's options into buttonIndices,
 * expands the container with the stored offset and index, sends the indices to NotificationHelper,
 * and calls delegateToActivity(4) on the listener. When unchecked, it only collapses the
 * container. Every field is fixed at construction, and the listener passed in must be a
 * CallbackAdapter or the cast fails.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.remote.CallbackAdapter;

/** Expands or collapses the layout when the switch is checked or unchecked. */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RemoteButtonHandler owner;
    public final float offsetX;
    public final int index;
    public final View container;
    public final Context context;
    public final DemoFragment.DemoListener listener;

    public SwitchCheckListener(RemoteButtonHandler owner, float offsetX, int index, View container,
                                   Context context, DemoFragment.DemoListener listener) {
        this.owner = owner;
        this.offsetX = offsetX;
        this.index = index;
        this.container = container;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        RemoteButtonHandler owner = this.owner;
        float offsetX = this.offsetX;
        int index = this.index;
        View container = this.container;
        Context context = this.context;
        DemoFragment.DemoListener listener = this.listener;
        // This fires on any change of checked state, including one made in code through setChecked
        // or toggle, not only on a tap.
        if (isChecked) {
            // The clone keeps options unchanged when buttonIndices is edited later.
            owner.buttonIndices = owner.options.clone();
            owner.expand(offsetX, index, container, 400);
            NotificationHelper.updateButtons(owner.self, owner.buttonIndices, context);
            ((CallbackAdapter) listener).delegateToActivity(4);
        } else {
            // Unchecking leaves buttonIndices and the notification buttons as they were.
            owner.collapse(offsetX, index, container);
        }
    }
}
