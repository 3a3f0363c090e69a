/*
 * Iterates ints from start toward end by step, stopping exactly at end. A positive step needs
 * start at most end and a non-positive step needs start at least end, otherwise the iterator
 * begins empty.
 */
package app.progression;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntProgressionIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        boolean hasElements = true;
        if (step <= 0 ? start < end : start > end) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        // An empty iterator parks next at end, so nextInt() then throws.
        this.next = !hasElements ? end : start;
    }

    // Returns the current element; reaching the end element clears hasNext.
    @Override
    public final int nextInt() {
        int i = this.next;
        // Trace start 1, end 5, step 2: returns 1, then 3, then 5, which clears hasNext; only
        // equality with end stops the walk.
        if (i == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next = this.step + i;
        }
        return i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }
}
