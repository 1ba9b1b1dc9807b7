/*
 * Turns an integer code into the mark/space timing array of an NEC transmission plus optional
 * repeat signals, and wraps it with the 38 kHz carrier in an IrFrame.
 */
package infrared;

import app.remote.IrFrame;

/**
 * Builds the NEC frame of one table code as an IrFrame at 38 kHz. The pattern alternates mark and
 * space in microseconds, starting with a mark, as ConsumerIrManager.transmit expects.
 */
public abstract class IrFrameFactory {

    public static final int FREQUENCY = 38000;

    /**
     * A 9000 mark and 4500 space, then bits bits of code from the most significant down (560 mark,
     * then 1690 space for 1 or 560 for 0), then a closing 560 mark. Each of the repeats adds an NEC
     * repeat signal (9000 mark, 2250 space, 560 mark), its space filling up to 108 ms from the start
     * of the frame or of the previous repeat.
     */
    public static IrFrame create(int code, int bits, int repeats) {
        // Two header entries, two per bit, one closing mark and four per repeat. For example, 32
        // bits and 1 repeat give 71 entries; the count is always odd, so the pattern ends on a
        // mark.
        int[] pattern = new int[2 + 2 * bits + 1 + 4 * repeats];
        int n = 0;
        pattern[n++] = 9000;
        pattern[n++] = 4500;
        for (int i = bits - 1; i >= 0; i--) {
            pattern[n++] = 560;
            pattern[n++] = ((code >>> i) & 1) == 1 ? 1690 : 560;
        }
        pattern[n++] = 560;
        // elapsed is the frame's total length. For 32 bits with 16 ones it is 13500 +
        // 16*(560+1690) + 16*(560+560) + 560 = 67980, so the first repeat's space is 40020.
        int elapsed = 0;
        for (int i = 0; i < n; i++)
            elapsed += pattern[i];
        for (int r = 0; r < repeats; r++) {
            pattern[n++] = 108000 - elapsed;
            pattern[n++] = 9000;
            pattern[n++] = 2250;
            pattern[n++] = 560;
            // Each later repeat follows a 9000+2250+560 = 11810 signal, so its space is 108000 -
            // 11810 = 96190.
            elapsed = 9000 + 2250 + 560;
        }
        return new IrFrame(FREQUENCY, pattern);
    }
}
