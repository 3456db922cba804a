/*
 * Defines a message type with the fields loadRequests_ and loadRequestsAdm_. The static block
 * builds one shared empty instance and registers it through d0_2.w. The method l then answers by
 * the ordinal of c0_2: 3 makes a new instance, 4 makes a LoadRequestsBuilder, 5 returns the shared
 * instance and 6 returns one lazily made parser.
 */
package app.proto;

import d8.b0_2;
import d8.c0_2;
import d8.d0_2;
import d8.k1_2;

public final class LoadRequests extends d0_2 {
    public static final LoadRequests DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser set inside the synchronized block in l is visible, fully built,
     * to threads that read it without the lock.
     */
    public static volatile b0_2 PARSER;

    static {
        DEFAULT_INSTANCE = new LoadRequests();
        d0_2.w(LoadRequests.class, LoadRequests.DEFAULT_INSTANCE);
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
                // Names the two fields in the order loadRequests_, then loadRequestsAdm_.
                return new k1_2(LoadRequests.DEFAULT_INSTANCE, "", new Object[]{"loadRequests_", "loadRequestsAdm_"});
            }
            case 3: {
                return new LoadRequests();
            }
            case 4: {
                return new LoadRequestsBuilder();
            }
            case 5: {
                return LoadRequests.DEFAULT_INSTANCE;
            }
            case 6: {
                b0_2 parser;
                if ((parser = LoadRequests.PARSER) == null) {
                    synchronized (LoadRequests.class) {
                        // Checked a second time under the class lock, so racing threads create at
                        // most one parser.
                        if ((parser = LoadRequests.PARSER) == null) {
                            parser = new b0_2();
                            LoadRequests.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
