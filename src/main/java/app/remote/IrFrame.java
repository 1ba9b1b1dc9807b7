/*
 * Holds one infrared burst, a carrier frequency and an on/off pattern, with its total length
 * summed once in the constructor.
 */
package app.remote;

public class IrFrame {
    public final int frequency;
    public final int[] pattern;
    public int duration = 0;

    public IrFrame(int frequency, int[] pattern) {
        this.frequency = frequency;
        this.pattern = pattern;
        for (int time : pattern)
            duration += time;
    }
}
