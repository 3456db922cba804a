/*
 * Defines a message type with an int version_ and a j_2 content_, laid out the same way as
 * VersionedContent. The static block builds one shared empty instance and registers it with
 * d0_2.w. The method l answers by the ordinal of c0_2: 3 makes a new instance, 4 makes a
 * MessageBuilderFactory(8), which maps to VersionedMetadata, 5 returns the shared instance and 6
 * returns one lazily made parser.
 */
package app.proto;

import d8.b0_2;
import d8.c0_2;
import d8.d0_2;
import d8.j_2;
import d8.k_2;
import d8.k1_2;

public final class VersionedMetadata extends d0_2 {
    public static final VersionedMetadata DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser set under the class lock in l is seen fully built by threads
     * that read it without locking.
     */
    public static volatile b0_2 PARSER;
    public int version_;
    public j_2 content_;

    static {
        DEFAULT_INSTANCE = new VersionedMetadata();
        d0_2.w(VersionedMetadata.class, VersionedMetadata.DEFAULT_INSTANCE);
    }

    public VersionedMetadata() {
        // content_ starts at the shared k_2.a value rather than null, for new messages and the
        // default instance alike.
        this.content_ = k_2.a;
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
                return new k1_2(VersionedMetadata.DEFAULT_INSTANCE, "", new Object[]{"version_", "content_"});
            }
            case 3: {
                return new VersionedMetadata();
            }
            case 4: {
                // Kind 8 makes defaultInstanceFor return VersionedMetadata.DEFAULT_INSTANCE.
                return new MessageBuilderFactory(8);
            }
            case 5: {
                return VersionedMetadata.DEFAULT_INSTANCE;
            }
            case 6: {
                b0_2 parser;
                if ((parser = VersionedMetadata.PARSER) == null) {
                    synchronized (VersionedMetadata.class) {
                        // Checked again under the lock, so only one parser is ever created and
                        // stored.
                        if ((parser = VersionedMetadata.PARSER) == null) {
                            parser = new b0_2();
                            VersionedMetadata.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
