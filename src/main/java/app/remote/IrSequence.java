/*
 * Groups IR frames sent in order as one unit, copying the varargs into a mutable list.
 */
package app.remote;

import java.util.ArrayList;
import java.util.Arrays;

public class IrSequence {
    public final ArrayList<IrFrame> frames;

    public IrSequence(IrFrame... frames) {
        this.frames = new ArrayList<>();
        this.frames.addAll(Arrays.asList(frames));
    }
}
