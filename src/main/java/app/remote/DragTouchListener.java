/*
 * Handles touches on the remote's button views in one of three modes fixed at construction. Mode 0
 * removes a button while the panel is scaled down: it hides the view, shows a shadow image, writes
 * 99 into buttonIndices and saves the array through NotificationHelper. Mode 1 always starts a
 * drag, and any other mode starts one only while the panel is scaled down, both carrying the
 * view's tag as plain-text clip data.
 */
package app.remote;

import android.content.ClipData;
import android.content.ClipDescription;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvelio.vrgb.NotificationHelper;
import com.obvelio.vrgb.R;
import com.obvelio.vrgb.RemoteButtonHandler;

/**
 * Touch handler for the remote's buttons. Mode 0 removes a button from
 * its slot while the panel is shrunk and more than one button is set;
 * mode 1 starts dragging the button, and the other mode does so only
 * while the panel is shrunk.
 */
public final class DragTouchListener implements View.OnTouchListener
{
    /**
     * Set from the second constructor argument; values other than 0 and 1 run the default case.
     */
    public final int mode;
    public final RemoteButtonHandler remote;

    @Override
    public final boolean onTouch(final View view,
                                 final MotionEvent ev)
    {
        switch (mode)
        {
        case 0:
        {
        final RemoteButtonHandler remote = this.remote;
        // A vertical scale below 1 counts as the shrunk panel; at full scale mode 0 changes
        // nothing but still consumes the event.
        if (remote.panel.getScaleY() < 1)
        {
            int activeButtons = 0;
            // Entries equal to 99 are empty slots. For example {2, 99, 4, 99, 99, 99} counts 2 and
            // allows a removal, while {2, 99, 99, 99, 99, 99} counts 1, so the last button is
            // never removed.
            for (int i : remote.buttonIndices)
            {
                if (i != 99)
                {
                    activeButtons++;
                }
            }
            if (activeButtons > 1)
            {
                // Convert the button to position
                final int slot = Integer.parseInt(((RelativeLayout)view.getParent()).
                        getTag().toString());
                // The slot comes from the parent layout's tag, which must parse as an int; index
                // is the button held in that slot and picks which entry of slots gets the shadow
                // image.
                final int index = remote.buttonIndices[slot];
                // Show the shadow drawable on the button's slot
                ImageButton overlayImageButton = (ImageButton)remote.slots.get(index).
                        getChildAt(1);
                overlayImageButton.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(remote.context,
                        R.drawable.button_remote_shadow));
                // Hiding the view and dropping its listener stop further touches from reaching
                // this handler.
                view.setVisibility(View.INVISIBLE);
                view.setOnTouchListener(null);
                // Delete real button's image
                ((ImageView)((RelativeLayout)view.getParent()).
                        getChildAt(0)).setImageDrawable(null);
                // Mark the slot as empty (99) and save it
                if (remote.buttonIndices != null &&
                    remote.buttonIndices.length == 6 &&
                    slot < remote.buttonCount)
                {
                    // The array is only written and saved when it has six entries and the slot is
                    // below buttonCount; otherwise the views change but nothing is stored.
                    remote.buttonIndices[slot] = 99;
                    NotificationHelper.updateButtons(remote.self,
                            remote.buttonIndices, remote.context);
                }
                if (remote.vibrator != null &&
                    remote.vibrator.hasVibrator())
                {
                    remote.vibrator.vibrate(20L);
                }
                ((CallbackAdapter)remote.remoteListener).delegateToActivity(5);
            }
        }
        }
            // Returning true consumes the event, so other handlers on the view never see it in
            // mode 0.
            return true;
        case 1:
        {
        final RemoteButtonHandler remote = this.remote;
        if (remote.vibrator != null && remote.vibrator.hasVibrator())
        {
            remote.vibrator.vibrate(20L);
        }
        // Drag the button via API-appropriate callback
        final View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
        final ClipData.Item tag = new ClipData.Item(view.getTag().toString());
        final String[] mimeTypes =
            { ClipDescription.MIMETYPE_TEXT_PLAIN };
        final ClipData data = new ClipData(view.getTag().toString(), mimeTypes,
                tag);
        // startDragAndDrop exists from API 24; older versions use startDrag with the same data and
        // shadow, no local state and no flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            view.startDragAndDrop(data, shadow, null, 0);
        }
        else
        {
            view.startDrag(data, shadow, null, 0);
        }
        }
            break;
        default:
        {
        final RemoteButtonHandler remote = this.remote;
        if (remote.panel.getScaleY() < 1)
        {
            if (remote.vibrator != null && remote.vibrator.hasVibrator())
            {
                remote.vibrator.vibrate(20L);
            }
            // Drag the button via API-appropriate callback
            final View.DragShadowBuilder shadow = new View.DragShadowBuilder(view);
            final ClipData.Item tag = new ClipData.Item(view.getTag().toString());
            final String[] mimeTypes =
                { ClipDescription.MIMETYPE_TEXT_PLAIN };
            final ClipData data = new ClipData(view.getTag().toString(), mimeTypes,
                    tag);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                view.startDragAndDrop(data, shadow, null, 0);
            }
            else
            {
                view.startDrag(data, shadow, null, 0);
            }
        }
        }
        }
        // Modes other than 0 return false, so the event is not consumed even when a drag starts.
        return false;
    }

    public DragTouchListener(final RemoteButtonHandler remote, final int mode) {
        this.mode = mode;
        this.remote = remote;
    }
}
