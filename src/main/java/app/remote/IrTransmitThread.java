/*
 * Sends queued IR sequences from a background thread. Callers hand sequences to enqueue, which
 * adds them under lock and wakes run. run takes one at a time, transmits its frames with 40 ms
 * gaps and then pauses another 40 ms.
 */
package app.remote;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class IrTransmitThread extends Thread {

    public ConsumerIrManager irManager;
    /**
     * Read once at construction and gates transmission; hasIrEmitter asks the service again on
     * each call.
     */
    public boolean hasEmitter = false;

    public Object lock = new Object();
    public Queue<IrSequence> queue;

    public IrTransmitThread(Context context) {
        queue = new LinkedList<>();
        irManager = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
        if (irManager != null && irManager.hasIrEmitter())
            hasEmitter = true;
    }

    public boolean hasIrEmitter() {
        if (irManager != null)
            return irManager.hasIrEmitter();
        return false;
    }

    public long enqueue(IrSequence seq) {
        synchronized (lock) {
            // At most two sequences wait; one that arrives while the queue is full is dropped, yet
            // its duration is still returned.
            if (queue.size() < 2) {
                queue.add(seq);
                lock.notify();
            }
        }

        // The sum is in the pattern's units, microseconds for ConsumerIrManager; a null sequence
        // gives 0.
        long sequenceDuration = 0;
        if (seq != null) {
            for (IrFrame frame : seq.frames)
                sequenceDuration += frame.duration;
        }

        return sequenceDuration;
    }

    @Override
    public void run() {
        while(true) {
            IrSequence data = null;
            synchronized (lock) {
                if (queue.size() > 0) {
                    data = queue.poll();
                    // A queued null stops the thread
                    if (data == null)
                        break;
                } else {
                    try {
                        // A wakeup or interrupt just loops back to recheck the queue.
                        lock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (data != null) {
                if (hasEmitter) {
                    ArrayList<IrFrame> frames = data.frames;
                    for (int i = 0; i < frames.size(); i++) {
                        IrFrame frame = frames.get(i);
                        int freq = frame.frequency;
                        int[] p = frame.pattern;

                        irManager.transmit(freq, p);
                        try {
                            Thread.sleep(40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
