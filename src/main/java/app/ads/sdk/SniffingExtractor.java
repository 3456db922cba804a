/*
 * Detects whether an Ogg stream carries FLAC, Vorbis or Opus by peeking at its first page, then
 * drives the chosen OggStreamReader through a state machine that emits the track format, a seek
 * map and timed samples. setOutput must come before read; the first read sniffs if no reader was
 * chosen yet, creates the track and wires the reader. State 0 reads headers, 1 skips to the
 * payload start, 2 reads packets and answers seek queries, and 3 means end of input. seek clears
 * packet parsing and either resets the reader or points its seeker at a target granule.
 */
package app.ads.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class SniffingExtractor implements ExtractorInput {
    public ogg.OggStreamReader extractor;
    public MediaOutput output;

    @Override
    public final boolean sniff(StreamInput input) throws IOException {
        try {
            return sniffStream(input);
        } catch (ContainerException e) {
            // A ContainerException while peeking means the data is not a recognised stream, so
            // sniff reports false instead of throwing.
            return false;
        }
    }

    @Override
    public final void setOutput(MediaOutput output) {
        this.output = output;
    }

    public final boolean sniffStream(StreamInput input) throws IOException {
        PageHeader reader = new PageHeader();
        // Requires a readable page header whose type flags have bit 2 set.
        if (reader.readHeader(input, true) && (reader.type & 2) == 2) {
            // At most 8 bytes of the page body are peeked, e.g. a 30-byte body peeks 8 and a
            // 5-byte body peeks 5.
            int min = Math.min(reader.bodySize, 8);
            ParsableBytes scratch = new ParsableBytes(min);
            ((DefaultStreamInput) input).peekFully(scratch.data, 0, min, false);
            scratch.setPosition(0);
            // 0x7F followed by "FLAC"
            if (scratch.limit - scratch.position >= 5 && scratch.readUnsignedByte() == 127 && scratch.readUnsignedInt() == 1179402563L) {
                extractor = new FlacReader();
            } else {
                // Rewound because the FLAC check may have consumed bytes.
                scratch.setPosition(0);
                try {
                    // A Vorbis match returns at once, skipping the shared return below.
                    if (codec.CodecUtil.verifyVorbisHeader(1, scratch, true)) {
                        extractor = new VorbisReader();
                        return true;
                    }
                } catch (ContainerException e) {
                    // not a Vorbis header; fall through to the Opus check
                }
                // Rewound again, since the failed Vorbis check may have moved the position.
                scratch.setPosition(0);
                if (!OpusReader.hasSignature(scratch, OpusReader.HEADER_SIGNATURE)) {
                    return false;
                }
                extractor = new OpusReader();
            }
            return true;
        }
        return false;
    }

    public boolean outputReady;

    @Override
    public final int read(StreamInput input, extract.PositionSlot seekPosition) throws IOException {
        // setOutput must have been called before reading.
        common.TagConstants.checkNotNull(this.output);
        if (this.extractor == null) {
            if (!sniffStream(input)) {
                throw ContainerException.of("Failed to determine bitstream type", null);
            }
            // The bytes peeked while sniffing are reset so parsing starts from the unconsumed
            // data.
            input.resetPeek();
        }
        // Runs once per instance: creates track 0 of type 1, marks the track list finished, hands
        // output and track to the reader and resets it.
        if (!this.outputReady) {
            TrackSink trackOutput = this.output.createTrack(0, 1);
            this.output.finishTracks();
            ogg.OggStreamReader extractor = this.extractor;
            extractor.extractorOutput = this.output;
            extractor.trackOutput = trackOutput;
            extractor.reset(true);
            this.outputReady = true;
        }
        ogg.OggStreamReader opusExtractor = this.extractor;
        common.TagConstants.checkNotNull((TrackSink) opusExtractor.trackOutput);
        int i = Platform.sdkLevel;
        switch (opusExtractor.state) {
            case 0:
                // Loops over packets while readHeaders returns true, each header packet moving
                // payloadStartPosition past itself; false ends the header stage.
                while (opusExtractor.packet.populate(input)) {
                    long position = input.getPosition();
                    long payloadStart = opusExtractor.payloadStartPosition;
                    // Records the size of the packet just read, so state 2 can use that packet
                    // without reading another.
                    opusExtractor.lengthOfReadPacket = position - payloadStart;
                    if (opusExtractor.readHeaders((ParsableBytes) opusExtractor.packet.packetData, payloadStart, (ValuePair) opusExtractor.setupData)) {
                        opusExtractor.payloadStartPosition = input.getPosition();
                    } else {
                        TrackFormat format = (TrackFormat) ((ValuePair) opusExtractor.setupData).first;
                        opusExtractor.sampleRate = format.sampleRate;
                        // The format is sent to the track only once, so headers read again after a
                        // reset do not set it twice.
                        if (!opusExtractor.formatSet) {
                            ((TrackSink) opusExtractor.trackOutput).setFormat(format);
                            opusExtractor.formatSet = true;
                        }
                        PageSeeker seeker = (PageSeeker) ((ValuePair) opusExtractor.setupData).second;
                        // Seeker choice: the header parser's own seeker if it gave one; for
                        // unknown length (-1) a KindDispatcher; otherwise a DefaultPageSeeker over
                        // payload start to stream length, using the current page's size and
                        // granule.
                        if (seeker != null) {
                            opusExtractor.seeker = seeker;
                        } else if (input.getLength() == -1) {
                            opusExtractor.seeker = new shared.KindDispatcher(5, 0);
                        } else {
                            PageHeader pageHeader = (PageHeader) opusExtractor.packet.pageHeader;
                            boolean lastPage = (pageHeader.type & 4) != 0;
                            opusExtractor.seeker = new DefaultPageSeeker(opusExtractor, opusExtractor.payloadStartPosition, input.getLength(), pageHeader.headerSize + pageHeader.bodySize, pageHeader.granulePosition, lastPage);
                        }
                        opusExtractor.state = 2;
                        ParsableBytes packetData = (ParsableBytes) opusExtractor.packet.packetData;
                        byte[] data = packetData.data;
                        // The packet buffer is grown to at least 65025 bytes, or to its limit if
                        // that is larger, keeping its contents and limit.
                        if (data.length != 65025) {
                            byte[] copy = Arrays.copyOf(data, Math.max(65025, packetData.limit));
                            packetData.replaceData(packetData.limit, copy);
                        }
                        // lengthOfReadPacket is still positive here, so state 2 processes the
                        // packet already in the buffer instead of reading a new one.
                        return 0;
                    }
                }
                // Input ended before the headers were complete; state 3 and -1 mark end of input.
                opusExtractor.state = 3;
                return -1;
            case 1:
                ((DefaultStreamInput) input).skipFully((int) opusExtractor.payloadStartPosition);
                opusExtractor.state = 2;
                return 0;
            case 2:
                // A non-negative result is a byte position handed back with 1; -1 means no seek;
                // values below -1 carry a granule as -(result + 2), e.g. -7 gives granule 5.
                long seekResult = ((PageSeeker) opusExtractor.seeker).readPosition(input);
                if (seekResult >= 0) {
                    seekPosition.position = seekResult;
                    return 1;
                }
                if (seekResult < -1) {
                    opusExtractor.onSeekProcessed(-(seekResult + 2));
                }
                // The seek map is built and published once, after the first seek query.
                if (!opusExtractor.seekMapSet) {
                    SeekIndex seekIndex = ((PageSeeker) opusExtractor.seeker).createSeekMap();
                    common.TagConstants.checkNotNull(seekIndex);
                    ((MediaOutput) opusExtractor.extractorOutput).setSeekMap(seekIndex);
                    opusExtractor.seekMapSet = true;
                }
                // A packet left from the header stage is used once; otherwise the next packet is
                // read, and no packet means end of stream.
                if (opusExtractor.lengthOfReadPacket > 0 || opusExtractor.packet.populate(input)) {
                    opusExtractor.lengthOfReadPacket = 0;
                    ParsableBytes payload = (ParsableBytes) opusExtractor.packet.packetData;
                    long granulesInPacket = opusExtractor.preparePayload(payload);
                    // A negative count writes no sample but is still added to currentGranule
                    // below.
                    if (granulesInPacket >= 0) {
                        long granule = opusExtractor.currentGranule;
                        // Packets before targetGranule are dropped after a seek; the timestamp
                        // scales currentGranule by sampleRate, e.g. granule 48000 at 48000 Hz
                        // gives 1000000 us, and resetting the target to -1 lets every later packet
                        // through.
                        if (granule + granulesInPacket >= opusExtractor.targetGranule) {
                            long timeUs = (granule * 1000000) / opusExtractor.sampleRate;
                            TrackSink trackSink = (TrackSink) opusExtractor.trackOutput;
                            trackSink.writeSampleData(payload, payload.limit, 0);
                            ((TrackSink) opusExtractor.trackOutput).writeSampleMetadata(timeUs, 1, payload.limit, 0, null);
                            opusExtractor.targetGranule = -1L;
                        }
                    }
                    opusExtractor.currentGranule += granulesInPacket;
                    return 0;
                }
                opusExtractor.state = 3;
                return -1;
            default:
                return -1;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        ogg.OggStreamReader reader = this.extractor;
        if (reader != null) {
            ogg.OggPacket opusReader = reader.packet;
            PageHeader pageHeader = (PageHeader) opusReader.pageHeader;
            // Page header and packet state are cleared so parsing restarts cleanly at the new
            // position.
            pageHeader.type = 0;
            pageHeader.granulePosition = 0L;
            pageHeader.segmentCount = 0;
            pageHeader.headerSize = 0;
            pageHeader.bodySize = 0;
            ((ParsableBytes) opusReader.packetData).resetTo(0);
            opusReader.segmentIndex = -1;
            opusReader.populated = false;
            // A seek to 0 resets the reader, passing whether the seek map is still unset.
            if (position == 0) {
                reader.reset(!reader.seekMapSet);
            } else if (reader.state != 0) {
                long targetGranule = (reader.sampleRate * timeUs) / 1000000;
                reader.targetGranule = targetGranule;
                PageSeeker seeker = (PageSeeker) reader.seeker;
                int i = Platform.sdkLevel;
                seeker.startSeek(targetGranule);
                reader.state = 2;
            }
        }
    }
}
