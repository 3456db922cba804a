/*
 * Builder whose superclass constructor receives ResultItem's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class ResultItemBuilder extends
        d8.a0_2 {
    public ResultItemBuilder() {
        super(app.proto.ResultItem.DEFAULT_INSTANCE);
    }
}
