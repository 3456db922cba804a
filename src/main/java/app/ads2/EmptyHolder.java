package app.ads2;

/**
 * Has no fields or methods. Only its type or identity can carry meaning.
 */
public final class EmptyHolder {
}
