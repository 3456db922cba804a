/*
 * Holds one static w0_2 built from m2_2.a, m2_2.UINT32 and the value 0.
 */
package app.proto;

import d8.m2_2;
import d8.w0_2;

public abstract class UInt32FieldDescriptor {
    public static final w0_2 uint32Field;

    static {
        uint32Field = new w0_2(m2_2.a, m2_2.UINT32, 0);
    }
}
