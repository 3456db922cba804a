/*
 * Holds one static w0_2 that is built from m2_2.a, m2_2.MESSAGE and the AdFormat default instance.
 */
package app.proto;

import d8.m2_2;
import d8.w0_2;

public abstract class MessageFieldDescriptor {
    public static final w0_2 messageField;

    static {
        messageField = new w0_2(m2_2.a, m2_2.MESSAGE, AdFormat.DEFAULT_INSTANCE);
    }
}
