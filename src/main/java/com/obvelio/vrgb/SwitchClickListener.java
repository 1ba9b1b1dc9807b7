/*
 * Handles a click by toggling the given switch and acting on its new state. Checked copies the
 * owner's options into buttonIndices, expands the container, sends the indices to
 * NotificationHelper and calls delegateToActivity(4). Unchecked only collapses the container. Its
 * fields are captured at construction, and the listener must be a CallbackAdapter for the cast to
 * work.
 */
package com.obvelio.vrgb;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.remote.CallbackAdapter;

/** Click handler: toggles the switch and expands or collapses the layout. */
public final class SwitchClickListener implements View.OnClickListener {
    public final RemoteButtonHandler owner;
    public final SwitchCompat switchView;
    public final float offsetX;
    public final int index;
    public final View container;
    public final Context context;
    public final DemoFragment.DemoListener listener;

    public SwitchClickListener(RemoteButtonHandler owner, SwitchCompat switchView, float offsetX, int index,
                               View container, Context context, DemoFragment.DemoListener listener) {
        this.owner = owner;
        this.switchView = switchView;
        this.offsetX = offsetX;
        this.index = index;
        this.container = container;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        RemoteButtonHandler owner = this.owner;
        SwitchCompat switchView = this.switchView;
        float offsetX = this.offsetX;
        int index = this.index;
        View container = this.container;
        Context context = this.context;
        DemoFragment.DemoListener listener = this.listener;
        // A disabled switch makes the click do nothing, so the row cannot change its state either.
        if (switchView.isEnabled()) {
            // Toggles first, so the isChecked test below reads the new state.
            switchView.toggle();
            if (switchView.isChecked()) {
                // The clone keeps options unchanged when buttonIndices is edited later.
                owner.buttonIndices = owner.options.clone();
                owner.expand(offsetX, index, container, 400);
                NotificationHelper.updateButtons(owner.self, owner.buttonIndices, context);
                ((CallbackAdapter) listener).delegateToActivity(4);
            } else {
                // Collapsing leaves buttonIndices and the notification buttons untouched.
                owner.collapse(offsetX, index, container);
            }
        }
    }
}
