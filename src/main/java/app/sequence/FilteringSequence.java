package app.sequence;

import app.function.Function;

import java.util.Iterator;

public final class FilteringSequence implements Sequence {
    public final Sequence source;

    public final boolean matchValue;


    public final Function predicate;

    public FilteringSequence(Sequence sequence, Function predicate) {
        this.source = sequence;
        // Always true, so only elements for which the predicate returns true are kept.
        this.matchValue = true;
        this.predicate = predicate;
    }

    @Override
    public Iterator iterator() {
        return new FilteringIterator(this);
    }
}
