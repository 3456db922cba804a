/*
 * An abstract base that only calls the CollectionUtils constructor with 0.
 */
package app.sequence;

import app.collection.CollectionUtils;

public abstract class SequenceBase extends CollectionUtils {
  protected SequenceBase() {
    super(0);
  }
}
