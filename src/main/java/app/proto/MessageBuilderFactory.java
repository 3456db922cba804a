/*
 * Builder whose working message type is picked by an integer kind. defaultInstanceFor maps each of
 * the kinds 1 to 11 to the shared default instance of one message type, and maps any other value,
 * 0 included, to NumberItem. The two-argument constructors first narrow the kind to one of two
 * choices and then delegate.
 */
package app.proto;

import app.messages.ExternalMessage;
import d8.a0_2;
import d8.d0_2;

public final class MessageBuilderFactory extends a0_2 {
    /**
     * VersionedContent passes 7 and VersionedMetadata passes 8, so each builder starts from its
     * own type's default instance.
     */
    public MessageBuilderFactory(final int kind) {
        super(defaultInstanceFor(kind));
    }

    public MessageBuilderFactory(final int kind, final int unused) {
        // Kind 3 stays 3 (AdFormat) and any other kind becomes 2 (ListItem). For example, (3, 0)
        // gives AdFormat and (5, 0) gives ListItem.
        this(kind != 3 ? 2 : 3);
    }

    public MessageBuilderFactory(final int kind, final Object unused) {
        // Kind 6 stays 6 (DeviceCapabilities) and any other kind becomes 5 (TimeoutConfig).
        this(kind != 6 ? 5 : 6);
    }

    // Picks the message type this builder works on.
    private static d0_2 defaultInstanceFor(final int kind) {
        switch (kind) {
            default: {
                // Reached for 0, negatives and anything above 11.
                return NumberItem.DEFAULT_INSTANCE;
            }
            case 11: {
                return ExternalMessage.DEFAULT_INSTANCE;
            }
            case 10: {
                return PayloadData.DEFAULT_INSTANCE;
            }
            case 9: {
                return ValueMessage.DEFAULT_INSTANCE;
            }
            case 8: {
                return VersionedMetadata.DEFAULT_INSTANCE;
            }
            case 7: {
                return VersionedContent.DEFAULT_INSTANCE;
            }
            case 6: {
                return DeviceCapabilities.DEFAULT_INSTANCE;
            }
            case 5: {
                return TimeoutConfig.DEFAULT_INSTANCE;
            }
            case 4: {
                return PayloadInfo.DEFAULT_INSTANCE;
            }
            case 3: {
                return AdFormat.DEFAULT_INSTANCE;
            }
            case 2: {
                return ListItem.DEFAULT_INSTANCE;
            }
            case 1: {
                return RecordItem.DEFAULT_INSTANCE;
            }
        }
    }
}
