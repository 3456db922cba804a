/*
 * Defines a message type whose one field is adFormat_. The static block builds one shared empty
 * instance and registers it with d0_2.w. The method l answers by the ordinal of c0_2: ordinal 3
 * makes a new instance, 4 makes a builder, 5 returns the shared instance and 6 returns one lazily
 * made parser.
 */
package app.proto;

import d8.b0_2;
import d8.c0_2;
import d8.d0_2;
import d8.k1_2;

public final class AdFormat extends d0_2 {
    public static final AdFormat DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser written under the class lock in l is seen fully built by threads
     * that read it without taking the lock.
     */
    public static volatile b0_2 PARSER;

    static {
        DEFAULT_INSTANCE = new AdFormat();
        d0_2.w(AdFormat.class, AdFormat.DEFAULT_INSTANCE);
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
                return new k1_2(AdFormat.DEFAULT_INSTANCE, "", new Object[]{"adFormat_"});
            }
            case 3: {
                return new AdFormat();
            }
            case 4: {
                // The pair (3, 0) keeps kind 3, so the builder starts from
                // AdFormat.DEFAULT_INSTANCE.
                return new MessageBuilderFactory(3, 0);
            }
            case 5: {
                return AdFormat.DEFAULT_INSTANCE;
            }
            case 6: {
                b0_2 parser;
                if ((parser = AdFormat.PARSER) == null) {
                    synchronized (AdFormat.class) {
                        // Checked again under the lock, so two threads that both pass the first
                        // check still create only one parser.
                        if ((parser = AdFormat.PARSER) == null) {
                            parser = new b0_2();
                            AdFormat.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
