/*
 * SoundPool load listener that sets the handler's soundEnabled flag when a load completes,
 * whatever status or sampleId is reported.
 */
package app.remote;

import android.media.SoundPool;

import com.obvelio.vrgb.RemoteButtonHandler;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {

    public final RemoteButtonHandler remoteScreen;

    public SoundLoadListener(RemoteButtonHandler remoteScreen) {
        this.remoteScreen = remoteScreen;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        remoteScreen.soundEnabled=true;
    }
}
