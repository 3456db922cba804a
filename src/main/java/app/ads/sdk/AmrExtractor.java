/*
 * Parses a raw AMR audio stream, narrow or wide band, into a single audio track. Both sniff and
 * read check the magic header, which sets isWideband, and init must run before read so a track
 * exists to write to. Each read call emits the format once, then peeks a one-byte frame header,
 * looks up that frame's byte size, and streams that many bytes as one sample, carrying partial
 * frames across calls in remainingFrameBytes. The stream is reported as unseekable with unknown
 * duration.
 */
package app.ads.sdk;

import app.extractor.PositionHolder;
import app.support.TagConstants;
import com.google.android.exoplayer2.C;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;

public final class AmrExtractor implements Extractor {

  /** The magic header bytes at the start of a narrow band AMR file. */
  public static final byte[] amrNbHeader;
  /** The magic header bytes at the start of a wide band AMR file. */
  public static final byte[] amrWbHeader;

  /** The single byte frame header. */
  public final byte[] headerByte = new byte[1];

  /** The maximum valid frame size. */
  public static final int maxFrameSize;

  /** The frame size in bytes of each frame, indexed by frame type. */
  public static final int[] frameSizesNarrow = {
    13, 14, 16, 18, 20, 21, 27, 32, 6, 7, 6, 6, 1, 1, 1, 1
  };
  /** The frame size in bytes of each frame, indexed by frame type. */
  public static final int[] frameSizesWide = {
    18, 24, 33, 37, 41, 47, 51, 59, 61, 6, 1, 1, 1, 1, 1, 1
  };

  public ExtractorOutput extractorOutput;
  public TrackOutput trackOutput;
  public boolean headerRead;
  public boolean seekMapSent;
  public int currentFrameSize;
  /**
   * Presentation time of the next sample in microseconds; each completed frame adds 20000.
   */
  public long timeUs;
  /**
   * Bytes of the current frame not yet passed to the track; 0 means the next read starts a new
   * frame by peeking its header.
   */
  public int remainingFrameBytes;
  public boolean isWideband;
  public int firstFrameSize = -1;

  static {
    int sdkInt = Util.SDK_INT;
    Charset charset = Charsets.UTF_8;
    amrNbHeader = "#!AMR\n".getBytes(charset);
    amrWbHeader = "#!AMR-WB\n".getBytes(charset);
    // 61 bytes, the largest entry in either size table; used as the track's maximum input size.
    maxFrameSize = frameSizesWide[8];
  }

  @Override
  public boolean sniff(final ExtractorInput input) throws IOException {
    return readAmrHeader(input);
  }

  @Override
  public void init(final ExtractorOutput output) {
    this.extractorOutput = output;
    // One track with id 0 and type 1; endTracks then tells the output that no more tracks follow.
    this.trackOutput = output.track(0, 1);
    output.endTracks();
  }

  @Override
  public int read(final ExtractorInput input, final PositionHolder output) throws IOException {
    TagConstants.checkNotNull(trackOutput);
    int sdkInt = Util.SDK_INT;

    // The magic header is consumed only at the very start of input, and a missing header there is
    // a parse error rather than a false return.
    if (input.getPosition() == 0L && !readAmrHeader(input)) {
      throw ParserException.create("Could not find AMR header.", /* cause= */ null);
    }

    // Format is sent once: wide band is 16 kHz, narrow band 8 kHz, always mono.
    if (!headerRead) {
      headerRead = true;
      final String mimeType = isWideband ? "audio/amr-wb" : "audio/3gpp";
      final int sampleRate = isWideband ? 16000 : 8000;
      final TrackOutput local = trackOutput;
      final FormatBuilder formatBuilder = new FormatBuilder();
      formatBuilder.setSampleMimeType(mimeType);
      formatBuilder.maxInputSize = maxFrameSize;
      formatBuilder.channelCount = 1;
      formatBuilder.sampleRate = sampleRate;
      local.format(new Format(formatBuilder));
    }

    int bytesRead = -1;
    readFrame:
    {
      if (remainingFrameBytes == 0) {
        final int frameSize;
        try {
          input.resetPeekPosition();
          ((DefaultExtractorInput) input).peekFully(headerByte, 0, 1, false);

          final byte frameHeader = headerByte[0];
          // Check padding bits for validity.
          if ((frameHeader & 0x83) > 0) {
            throw ParserException.create(
                    "Invalid padding bits for frame header " + frameHeader, /* cause= */ null);
          }
          final int frameType = (frameHeader >> 3) & 0x0F;
          // Rejects wide band types 10 to 13 and narrow band types 12 to 14; every other value 0
          // to 15 indexes the size tables.
          if ((!isWideband || frameType >= 10 && frameType <= 13)
              && (isWideband || frameType >= 12 && frameType <= 14)) {
            throw ParserException.create(
                "Illegal AMR " + (isWideband ? "WB" : "NB") + " frame type " + frameType,
                /* cause= */ null);
          }
          frameSize = isWideband ? frameSizesWide[frameType] : frameSizesNarrow[frameType];
          currentFrameSize = frameSize;
        } catch (final EOFException e) {
          break readFrame;
        }
        remainingFrameBytes = frameSize;
        if (firstFrameSize == -1) {
          firstFrameSize = frameSize;
        }
      }

      // May take fewer bytes than asked; the rest are sent on later calls, and sample metadata is
      // written only once the whole frame has gone through.
      final int bytesWritten = trackOutput.sampleData(input, remainingFrameBytes, true);
      if (bytesWritten != -1) {
        remainingFrameBytes -= bytesWritten;
        if (remainingFrameBytes <= 0) {
          trackOutput.sampleMetadata(timeUs, 1, currentFrameSize, 0, /* encryptionData= */ null);
          timeUs += 20000L;
        }
        bytesRead = 0;
      }
    }

    // Sent on the first read only, even if that read hit end of input.
    if (!seekMapSent) {
      extractorOutput.seekMap(new UnseekableSeekMap(C.TIME_UNSET, 0L));
      seekMapSent = true;
    }
    return bytesRead;
  }

  @Override
  public void seek(final long position, final long timeUs) {
    // Drops any partial frame and restarts timing at zero, so the next read begins with a fresh
    // frame header.
    this.timeUs = 0;
    currentFrameSize = 0;
    remainingFrameBytes = 0;
  }

  /**
   * Reads and returns the next AMR header.
   *
   * @param input The {@link ExtractorInput} to read from.
   * @return Whether the AMR header has been read.
   * @throws IOException If reading from the input fails.
   */
  public final boolean readAmrHeader(final ExtractorInput input)
          throws IOException {
    // Narrow band is tried first; the two headers differ at their sixth byte, so the order cannot
    // cause a false match. The peek position is reset before each attempt so both comparisons
    // start at the current read position, and only a match skips the header bytes.
    input.resetPeekPosition();
    byte[] header = new byte[amrNbHeader.length];
    ((DefaultExtractorInput) input).peekFully(header, 0, amrNbHeader.length, false);
    if (Arrays.equals(header, amrNbHeader)) {
      isWideband = false;
      ((DefaultExtractorInput) input).skipFully(amrNbHeader.length);
      return true;
    }

    input.resetPeekPosition();
    header = new byte[amrWbHeader.length];
    ((DefaultExtractorInput) input).peekFully(header, 0, amrWbHeader.length, false);
    if (Arrays.equals(header, amrWbHeader)) {
      isWideband = true;
      ((DefaultExtractorInput) input).skipFully(amrWbHeader.length);
      return true;
    }

    return false;
  }
}
