/*
 * Runnable that queues IR codes on the handler's transmitThread and spaces the sends by spinning
 * until System.nanoTime() minus lastTouchTime reaches timeoutMillis * 100. After each enqueue,
 * timeoutMillis takes the returned value and lastTouchTime is reset, so the next send waits on it.
 * Mode 0 first sends the pinned player and waits three times its returned value before sending
 * remoteCode. Other modes send only remoteCode.
 */
package app.remote;

import com.obvelio.vrgb.RemoteButtonHandler;

public final class IrSendTask implements Runnable {

    public final int mode;
    public final RemoteButtonHandler remoteScreen;
    public final IrSequence remoteCode;

    public IrSendTask(RemoteButtonHandler remoteScreen, IrSequence remoteCode, int mode) {
        this.mode = mode;
        this.remoteScreen = remoteScreen;
        this.remoteCode = remoteCode;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:

                while (System.nanoTime() - remoteScreen.lastTouchTime < remoteScreen.timeoutMillis * 100L) {
                }

                // Example: enqueue returning 2000 stores 6000, so the next loop spins for 600000
                // ns.
                remoteScreen.timeoutMillis = 3L * remoteScreen.transmitThread.enqueue(remoteScreen.players[remoteScreen.pinnedIndices[0]]);
                remoteScreen.lastTouchTime = System.nanoTime();

                while (System.nanoTime() - remoteScreen.lastTouchTime < remoteScreen.timeoutMillis * 100L) {
                }

                remoteScreen.timeoutMillis = remoteScreen.transmitThread.enqueue(remoteCode);
                remoteScreen.lastTouchTime = System.nanoTime();

                break;

            default:
                while (System.nanoTime() - remoteScreen.lastTouchTime < remoteScreen.timeoutMillis * 100L) {
                }
                remoteScreen.timeoutMillis = remoteScreen.transmitThread.enqueue(remoteCode);
                remoteScreen.lastTouchTime = System.nanoTime();
        }
    }
}
