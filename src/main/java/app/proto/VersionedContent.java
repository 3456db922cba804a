/*
 * Defines a message type with an int version_ and a j_2 content_. The static block builds one
 * shared empty instance and registers it with d0_2.w. The method l answers by the ordinal of c0_2:
 * 3 makes a new instance, 4 makes a MessageBuilderFactory(7), which maps back to VersionedContent,
 * 5 returns the shared instance and 6 returns one lazily made parser.
 */
package app.proto;

import d8.b0_2;
import d8.c0_2;
import d8.d0_2;
import d8.j_2;
import d8.k_2;
import d8.k1_2;

public final class VersionedContent extends d0_2 {
    public static final VersionedContent DEFAULT_INSTANCE;
    /**
     * Volatile so that the parser written inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    public static volatile b0_2 PARSER;
    public int version_;
    public j_2 content_;

    static {
        DEFAULT_INSTANCE = new VersionedContent();
        d0_2.w(VersionedContent.class, VersionedContent.DEFAULT_INSTANCE);
    }

    public VersionedContent() {
        // content_ starts at the shared k_2.a value rather than null, so both a new message and
        // the default instance hold it.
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
                return new k1_2(VersionedContent.DEFAULT_INSTANCE, "", new Object[]{"version_", "content_"});
            }
            case 3: {
                return new VersionedContent();
            }
            case 4: {
                // Kind 7 makes defaultInstanceFor return VersionedContent.DEFAULT_INSTANCE.
                return new MessageBuilderFactory(7);
            }
            case 5: {
                return VersionedContent.DEFAULT_INSTANCE;
            }
            case 6: {
                b0_2 parser;
                if ((parser = VersionedContent.PARSER) == null) {
                    synchronized (VersionedContent.class) {
                        // Checked again under the lock, so two racing threads cannot each create a
                        // parser.
                        if ((parser = VersionedContent.PARSER) == null) {
                            parser = new b0_2();
                            VersionedContent.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
    }
}
