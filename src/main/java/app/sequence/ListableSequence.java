package app.sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collection.TagConstants;

/**
 * Convenience helpers for {@link Sequence} instances.
 */
public abstract class ListableSequence extends SequenceBase {

  /**
   * Converts the supplied sequence into a {@link List}.
   *
   * @param sequence the sequence to materialize
   * @return the resulting list of elements
   */
  public static final List toList(Sequence sequence) {
    // Drains the whole sequence in iteration order, so a sequence that never ends never returns
    // from here.
    List<Object> objects = new ArrayList<>();
    for (Iterator<?> iterator = sequence.iterator(); iterator.hasNext(); ) {
      Object next = iterator.next();
      objects.add(next);
    }
    return TagConstants.normalizeList(objects);
  }

}
