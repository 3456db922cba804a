/*
 * Empty abstract subclass of d8.d0_2; adds no fields or methods.
 */
package app.proto;

public abstract class AbstractPayload extends d8.d0_2 {
}
