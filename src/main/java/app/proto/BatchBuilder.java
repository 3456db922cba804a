/*
 * Wraps a BatchRequestBuilder to append to, and read, the batch_ list of the BatchRequest held in
 * the builder's field b. Writes through addAllBatch go to a list that has been replaced by d0_2.s
 * when its flag a is false.
 */
package app.proto;

import java.util.Collections;
import java.util.List;

public final class BatchBuilder {
    public final BatchRequestBuilder builder;

    public BatchBuilder(final BatchRequestBuilder builder) {
        this.builder = builder;
    }

    public final void addAllBatch(final e8.a_2 list, final Iterable values) {
        final d8.a0_2 builder = this.builder;
        builder.c();
        final d8.h0_2 batch = ((BatchRequest) builder.b).batch_;
        // Copy the list before writing if it is not mutable.
        if (!((d8.c_2) batch).a) {
            ((BatchRequest) builder.b).batch_ = d8.d0_2.s(batch);
        }
        d8.b_2.a(values, ((BatchRequest) builder.b).batch_);
    }

    public final e8.a_2 getBatchList() {
        // Callers get a read-only view of the live list, so items appended later by addAllBatch
        // show up in it, but the view itself cannot change the list.
        final List list = Collections.unmodifiableList((List<?>)((BatchRequest) this.builder.b).batch_);
        return new e8.a_2(list);
    }
}
