/*
 * Extracts encoder delay and padding from track metadata. scanFrames checks the entries in order
 * and passes the text of matching comment or internal entries to parseGapless. It stops at the
 * first entry that parses into the public fields.
 */
package app.ads.sdk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {
    /**
     * The text must start with a space. The first 8-digit hex field is skipped and the next two
     * are captured.
     */
    public static final Pattern PATTERN = Pattern
            .compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final void scanFrames(TrackMetadata metadata) {
        for (int i = 0; i < metadata.entries.length; i++) {
            MetadataEntry entry = metadata.entries[i];
            if (entry instanceof CommentEntry) {
                CommentEntry comment = (CommentEntry) entry;
                if ("iTunSMPB".equals(comment.description) && parseGapless(comment.text)) {
                    return;
                }
            } else if (entry instanceof InternalEntry) {
                InternalEntry internal = (InternalEntry) entry;
                if ("com.apple.iTunes".equals(internal.domain) && "iTunSMPB".equals(internal.description) &&
                        parseGapless(internal.text)) {
                    return;
                }
            }
        }
    }

    public final boolean parseGapless(String text) {
        Matcher matcher = PATTERN.matcher(text);
        if (matcher.find()) {
            try {
                String delayText = matcher.group(1);
                // Reading the static field makes sure MediaUtil is initialized.
                int sdkInt = MediaUtil.SDK_INT;
                // For example, " 00000000 00000840 000001C8" gives 2112 and 456. A group above
                // 7FFFFFFF throws here, and the method returns false.
                int parsedDelay = Integer.parseInt(delayText, 16);
                int parsedPadding = Integer.parseInt(matcher.group(2), 16);
                // If both values are zero, the fields keep their old values and scanFrames moves
                // on to the next entry.
                if (parsedDelay > 0 || parsedPadding > 0) {
                    encoderDelay = parsedDelay;
                    encoderPadding = parsedPadding;
                    return true;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return false;
    }
}
