/*
 * Pairs a source sequence with a predicate. Each iterator() call returns a new FilteringIterator,
 * which keeps the elements whose predicate result equals matchValue, here always true.
 */
package app.sequence;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

public final class FilteringSequence implements Sequence {
    public final Sequence source;

    public final boolean matchValue;


    public final Function1 predicate;

    public FilteringSequence(Sequence sequence, Function1 predicate) {
        this.source = sequence;
        this.matchValue = true;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
