/*
 * Abstract d8.d0_2 subclass with no members; ResultMessage lists its class among its nine value
 * classes.
 */
package app.proto;

public abstract class ResultValue extends d8.d0_2 {
    public ResultValue() {
    }
}
