/*
 * Builder for ResultMessage messages, starting from their shared default instance.
 */
package app.proto;

public final class ResultMessageBuilder extends d8.a0_2 {
    public ResultMessageBuilder() {
        super(ResultMessage.defaultInstance);
    }
}
