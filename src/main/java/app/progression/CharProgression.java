package app.progression;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, H5.a_2 {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char first, char last) {
        this.first = first;
        // The step is fixed at 1, and last is passed through d_2.x rather than stored as given.
        this.last = (char) com.bumptech.glide.d_2.x(first, last, 1);
        this.step = 1;
    }

    @Override
    public final Iterator iterator() {
        return new CharRangeIterator(this.first, this.last, this.step);
    }
}
