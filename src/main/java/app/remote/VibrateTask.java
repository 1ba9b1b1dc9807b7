/*
 * A Runnable for a RemoteButtonHandler. Kind 0 vibrates for 50 ms, but only when the skin is
 * locked, the device has a vibrator and the handler has started. Any other kind hides the
 * handler's blasterImage by setting its alpha to zero.
 */
package app.remote;

import com.obvelio.vrgb.RemoteButtonHandler;
import com.obvelio.vrgb.SkinRegistry;

public final class VibrateTask implements Runnable {
    public final int kind;
    public final RemoteButtonHandler owner;

    public VibrateTask(RemoteButtonHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            if (SkinRegistry.skinLocked) {
                if (owner.vibrator != null  &&  owner.vibrator.hasVibrator()  &&  owner.started) {
                    boolean validColors = SkinRegistry.ledEnabled & SkinRegistry.skinsChanged;
                    owner.vibrator.vibrate(50L);
                }
            }
            break;
        default:
            // Hide the marker
            owner.blasterImage.setAlpha(0f);
            break;
        }
    }
}
