/*
 * Yields only those elements of the sequence's source whose predicate result equals matchValue,
 * reading the source lazily. state is -1 when the next match has not been looked up yet, 1 when
 * current holds a match and 0 when the source is used up. hasNext and next call computeNext only
 * from -1, so repeated hasNext calls never skip an element.
 */
package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator implements Iterator {
    public final FilteringSequence sequence;
    public final Iterator iterator;

    public int state;

    public Object current;

    public FilteringIterator(FilteringSequence sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
        state = -1;
    }

    public final void computeNext() {

        while (iterator.hasNext()) {
            Object element = iterator.next();

            if (((Boolean) sequence.predicate.invoke(element)).booleanValue() == sequence.matchValue) {
                this.current = element;
                this.state = 1;
                return;
            }
        }

        this.state = 0;
    }

    @Override
    public boolean hasNext() {
        if (this.state == -1) {
            this.computeNext();
        }

        return this.state == 1;
    }

    @Override
    public Object next() {
        if (this.state == -1) {
            this.computeNext();
        }

        if (this.state == 0) {
            throw new NoSuchElementException();
        } else {
            Object result = this.current;
            // Clearing current and setting state back to -1 makes the following hasNext or next
            // call search the source again.
            this.current = null;
            this.state = -1;
            return result;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }


}
