package app.progression;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last) {
        this.first = first;
        // The step is fixed at 1, and last is passed through getProgressionLastElement rather than stored as given.
        this.last = (char) kotlin.internal.ProgressionUtilKt.getProgressionLastElement(first, last, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.first, this.last, this.step);
    }
}
