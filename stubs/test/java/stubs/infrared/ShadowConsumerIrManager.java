package stubs.infrared;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the phone's infrared emitter (android.hardware.ConsumerIrManager) under Robolectric,
 * which has none: it reports an emitter while hasEmitter is true and records every transmit call
 * instead of sending it. Tests read transmissions and may set hasEmitter to false; both are reset
 * before each test.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {

    public static volatile boolean hasEmitter = true;
    public static final List<Transmission> transmissions = Collections.synchronizedList(new ArrayList<Transmission>());

    /** One transmit call: the carrier frequency in Hz and the mark/space pattern in microseconds. */
    public static final class Transmission {
        public final int frequency;
        public final int[] pattern;

        public Transmission(int frequency, int[] pattern) {
            this.frequency = frequency;
            this.pattern = pattern;
        }
    }

    /**
     * Ignores the context and looks up no IR service, unlike Android's constructor.
     */
    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return hasEmitter;
    }

    /**
     * Records even while hasEmitter is false; Android sends nothing without an IR service.
     */
    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        transmissions.add(new Transmission(carrierFrequency, pattern.clone()));
    }

    @Resetter
    public static void reset() {
        transmissions.clear();
        hasEmitter = true;
    }
}
