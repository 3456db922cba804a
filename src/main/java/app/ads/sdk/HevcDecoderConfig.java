/*
 * Parses an HEVC decoder configuration record from a ByteReader. It reads the NAL length size and
 * the parameter-set arrays, then copies every unit into one buffer with a 4-byte start code in
 * front of each. The arrays are walked twice: the first pass only sums sizes so the buffer can be
 * allocated exactly, and the second pass copies. The first SPS unit (type 33) of an array is
 * decoded for frame size, cropping, pixel aspect ratio and a codec string. Reads past the end of
 * the data are reported as ParsingException.
 */
package app.ads.sdk;

import codec.CodecStrings;

import java.util.Collections;
import java.util.List;

public final class HevcDecoderConfig {
    public final List nalUnits;
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final float pixelAspectRatio;
    public final String codecs;

    public static HevcDecoderConfig parse(ByteReader reader) throws ParsingException {
        try {
            // Skips the fixed header fields that come before the length-size byte; none of them
            // are used here.
            reader.skip(21);
            // The low two bits hold the NAL length size minus one; for example, 3 gives 4-byte
            // lengths.
            int lengthSizeMinusOne = reader.readUnsignedByte() & 3;
            int arrayCount = reader.readUnsignedByte();
            // Saved so the second pass can read the same arrays again.
            int start = reader.position;
            int totalLength = 0;
            // First pass: measure all units, each prefixed with a 4-byte start code.
            for (int i = 0; i < arrayCount; i++) {
                reader.skip(1);
                int unitCount = reader.readUnsignedShort();
                for (int j = 0; j < unitCount; j++) {
                    int unitLength = reader.readUnsignedShort();
                    // Each unit takes 4 extra bytes for its start code; for example, units of 24
                    // and 40 bytes need 72 bytes.
                    totalLength += unitLength + 4;
                    reader.skip(unitLength);
                }
            }
            reader.setPosition(start);
            byte[] buffer = new byte[totalLength];
            // These stay at -1, and codecs stays null, when no type-33 unit is present.
            int cropTop = -1;
            int cropRight = -1;
            int width = -1;
            int height = -1;
            int cropLeft = -1;
            String codecs = null;
            float pixelAspectRatio = 1.0f;
            int offset = 0;
            for (int i = 0; i < arrayCount; i++) {
                // Masking with 63 keeps the six-bit unit type and drops the flag bits in the same
                // byte.
                int unitType = reader.readUnsignedByte() & 63;
                int unitCount = reader.readUnsignedShort();
                for (int j = 0; j < unitCount; j++) {
                    int unitLength = reader.readUnsignedShort();
                    System.arraycopy(NalUnits.startCode, 0, buffer, offset, 4);
                    int dataOffset = offset + 4;
                    // arraycopy reads the reader's array directly and does not advance the reader,
                    // so the skip below is required.
                    System.arraycopy(reader.data, reader.position, buffer, dataOffset, unitLength);
                    int end = dataOffset + unitLength;
                    // Only the first unit of a type-33 array is parsed; later SPS units are copied
                    // but not decoded.
                    if (unitType == 33 && j == 0) {
                        // Starting at dataOffset + 2 skips the two-byte NAL unit header.
                        SpsInfo sps = NalUnits.parseSps(buffer, dataOffset + 2, end);
                        width = sps.widthMinus8 + 8;
                        height = sps.heightMinus8 + 8;
                        cropLeft = sps.cropLeft;
                        cropRight = sps.cropRight;
                        cropTop = sps.cropTop;
                        pixelAspectRatio = sps.pixelAspectRatio;
                        codecs = CodecStrings.buildHevc(sps.profileSpace, sps.tier, sps.profile, sps.compatibility, sps.constraints, sps.level);
                    }
                    reader.skip(unitLength);
                    offset = end;
                }
            }
            // All units come back as a single concatenated buffer, or as an empty list when no
            // units were present.
            List units = totalLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
            return new HevcDecoderConfig(units, lengthSizeMinusOne + 1, width, height, cropLeft, cropRight, cropTop, pixelAspectRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParsingException.of("Error parsing HEVC config", e);
        }
    }

    public HevcDecoderConfig(List nalUnits, int nalLengthSize, int width, int height, int cropLeft, int cropRight, int cropTop, float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }
}
