/*
 * Defines a message type described by the field names bitField0_, type_, customType_ and value_.
 * The static block builds one shared empty instance and registers it with d0_2.w. The method l
 * answers by the ordinal of c0_2: 3 makes a new instance, 4 makes a TypedValueBuilder, 5 returns
 * the shared instance and 6 returns one lazily made parser. Any ordinal outside 0 to 6 throws
 * UnsupportedOperationException.
 */
package app.proto;

import d8.b0_2;
import d8.c0_2;
import d8.d0_2;
import d8.k1_2;

public final class TypedValue extends d0_2 {
    public static final TypedValue DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser published under the class lock in l is seen fully built by
     * threads that do not take the lock.
     */
    public static volatile b0_2 PARSER;
    public int bitField0_;

    static {
        DEFAULT_INSTANCE = new TypedValue();
        d0_2.w(TypedValue.class, TypedValue.DEFAULT_INSTANCE);
    }

    // Serves the runtime's requests for field info, new instances, builders and the parser.
    @Override
    public final Object l(c0_2 method) {
        switch (method.ordinal()) {
            default: {
                throw new UnsupportedOperationException();
            }
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // Lists bitField0_ first, ahead of type_, customType_ and value_.
                return new k1_2(TypedValue.DEFAULT_INSTANCE, "", new Object[]{"bitField0_", "type_", "customType_", "value_"});
            }
            case 3: {
                return new TypedValue();
            }
            case 4: {
                return new TypedValueBuilder();
            }
            case 5: {
                return TypedValue.DEFAULT_INSTANCE;
            }
            case 6: {
                b0_2 parser;
                if ((parser = TypedValue.PARSER) == null) {
                    synchronized (TypedValue.class) {
                        // The second check under the lock makes sure only one parser is ever
                        // assigned.
                        if ((parser = TypedValue.PARSER) == null) {
                            parser = new b0_2();
                            TypedValue.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
