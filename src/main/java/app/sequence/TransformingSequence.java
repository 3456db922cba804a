/*
 * Stores a source sequence and a transform, and returns a new TransformingIterator over this
 * object from every iterator() call, so separate iterations don't share a cursor.
 */
package app.sequence;

import app.iterator.TransformingIterator;

import app.function.Function;

import java.util.Iterator;

import app.source.SequenceSource;

import app.transform.Transform;

public final class TransformingSequence implements Sequence {
  public final Sequence source;
  public final Function transform;

  public TransformingSequence(SequenceSource source, Transform transformation) {
    this.source = source;
    this.transform = transformation;
  }

  @Override
  public Iterator iterator() {
    return new TransformingIterator(this);
  }
}
