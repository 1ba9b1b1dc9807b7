package app.remote;

import com.obvelio.vrgb.AppState;
import com.obvelio.vrgb.RemoteButtonHandler;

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
            if (AppState.skinLocked) {
                if (owner.vibrator != null  &&  owner.vibrator.hasVibrator()  &&  owner.started) {
                    boolean validColors = AppState.ledEnabled & AppState.skinsChanged;
                    owner.vibrator.vibrate(50L);
                }
            }
            break;
        default:
            // Hide the marker
            owner.markerImage.setAlpha(0f);
            break;
        }
    }
}
