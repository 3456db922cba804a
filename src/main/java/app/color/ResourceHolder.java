package app.color;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.widget.Toast;

import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityRandomizer;

import app.navdrawer.ColorStops;

import app.callbacks.ConfigHolder;

import app.rtsp.HeaderBuilder;
import app.rtsp.HeaderSet;
import app.rtsp.MessageUtils;
import app.rtsp.OutgoingRequest;
import app.rtsp.ResponseInfo;
import app.rtsp.SessionException;
import app.rtsp.StreamSession;

import app.listener.FailureListener;

import app.core.ActivityHost;
import app.core.CallbackTask;
import app.core.Dialog2;
import app.core.SearchResult;

import java.io.IOException;
import java.io.Serializable;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import app.ads2.BaseIterator;
import app.ads2.CollectionHelper;

import app.navigation.PrefsHelper;

import org.xmlpull.v1.XmlPullParserException;

import app.check.Checks;

import app.util.SettingsStore;
import app.util.Utils;

import app.list.ItemAdapter;

import app.media.ByteReader;
import app.media.TimeUtils;
import app.media.ValueCallback;

import app.audio.MalformedDataException;

import app.net.TintDefaults;

import app.track.TrackEntry;

import app.control.Controller;

import app.collect.ArrayBackedMap;
import app.collect.ArraySlice;
import app.collect.EmptyList;
import app.collect.FixedMap;
import app.collect.ImmutableList;
import app.collect.KeySetView;
import app.collect.ListBuilder;
import app.collect.MultiValueMap;
import app.collect.ReadOnlyIterator;

import app.model.Record;

import app.extractor.InputReader;
import app.extractor.SampleNumberHolder;
import app.extractor.StreamInfo;
import app.extractor.TimestampSeeker;

import app.frames.FrameHeaders;

import app.attrs.Styleables;

import app.text.LineJoiner;

/**
 * Holder whose three fields change meaning with kind: a parsed complex color, an HTTP status line,
 * a stream frame seeker, a sparse keyed timeline, an RTSP request sender or a reward dialog
 * callback. Always pair a constructor with the methods that cast for the same kind.
 */
public final class ResourceHolder implements TimestampSeeker, ConfigHolder {
    public Object data;
    public Object source;
    public int index;
    // Selects which of the merged behaviours this instance has.
    public int kind;

    /**
     * source keeps the Utils.debounce result wrapping a CallbackTask bound to this instance, and
     * data keeps the controller.
     */
    public ResourceHolder(Controller controller) {
        this.kind = 1;
        this.source = Utils.debounce(150, new CallbackTask(this, 16));
        this.data = controller;
    }

    /**
     * Returns a holder with a ColorStateList for a <selector> root or a Shader for a <gradient>
     * root. Any other root tag, or a document with no tag at all, throws XmlPullParserException.
     */
    public static ResourceHolder fromXml(final Resources resources, final int resId, final Resources.Theme theme) throws IOException, XmlPullParserException {
        final XmlResourceParser xml = resources.getXml(resId);
        final AttributeSet attributeSet = Xml.asAttributeSet(xml);
        int event;
        // Skips to the first START_TAG (2), or to END_DOCUMENT (1) for an empty document.
        do {
            event = xml.next();
        } while (event != 2 && event != 1);
        if (event == 2) {
            final String name = xml.getName();
            // Throws NullPointerException here if the parser has no tag name.
            name.getClass();
            if (!name.equals("gradient")) {
                if (name.equals("selector")) {
                    final ColorStateList colorStateList = ColorStateListInflater.inflate(resources, xml, attributeSet, theme);
                    // Selector result: data stays null and index starts at the default color, so
                    // hasStatefulColor can apply.
                    return new ResourceHolder(null, colorStateList, colorStateList.getDefaultColor(), 0);
                }
                throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
            } else {
                final String gradientName = xml.getName();
                if (!gradientName.equals("gradient")) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + gradientName);
                }
                final TypedArray attrs = Utils.obtainAttributes(resources, theme, attributeSet, Styleables.gradientColor);
                final float startX = Utils.getNamedFloat(attrs, xml, "startX", 8, 0.0f);
                final float startY = Utils.getNamedFloat(attrs, xml, "startY", 9, 0.0f);
                final float endX = Utils.getNamedFloat(attrs, xml, "endX", 10, 0.0f);
                final float endY = Utils.getNamedFloat(attrs, xml, "endY", 11, 0.0f);
                final float centerX = Utils.getNamedFloat(attrs, xml, "centerX", 3, 0.0f);
                final float centerY = Utils.getNamedFloat(attrs, xml, "centerY", 4, 0.0f);
                final int type = Utils.getNamedInt(attrs, xml, "type", 2, 0);
                int color = 0;
                int startColor;
                // A missing startColor, centerColor or endColor becomes 0, which is transparent
                // black.
                if (!Utils.hasAttribute(xml, "startColor")) {
                    startColor = 0;
                }
                else {
                    startColor = attrs.getColor(0, 0);
                }
                // Only a centerColor that is present selects the three-color fallback below.
                final boolean hasCenterColor = Utils.hasAttribute(xml, "centerColor");
                int centerColor;
                if (!Utils.hasAttribute(xml, "centerColor")) {
                    centerColor = color;
                }
                else {
                    centerColor = attrs.getColor(7, 0);
                }
                int endColor;
                if (!Utils.hasAttribute(xml, "endColor")) {
                    endColor = color;
                }
                else {
                    endColor = attrs.getColor(1, 0);
                }
                final int tileMode = Utils.getNamedInt(attrs, xml, "tileMode", 6, 0);
                final float gradientRadius = Utils.getNamedFloat(attrs, xml, "gradientRadius", 5, 0.0f);
                // Recycled before the item loop because each <item> obtains its own TypedArray.
                attrs.recycle();
                // Only direct children of <gradient> count. Deeper start tags are skipped.
                final int innerDepth = xml.getDepth() + 1;
                final ArrayList offsets = new ArrayList(20);
                final ArrayList colors = new ArrayList(20);
                while (true) {
                    final int itemEvent = xml.next();
                    if (itemEvent == 1) {
                        break;
                    }
                    final int depth = xml.getDepth();
                    // The loop ends at END_DOCUMENT or at an END_TAG shallower than the items,
                    // which is the closing </gradient>.
                    if (depth >= innerDepth || itemEvent != 3) {
                        if (itemEvent != 2) {
                            continue;
                        }
                        if (depth > innerDepth) {
                            continue;
                        }
                        if (!xml.getName().equals("item")) {
                            continue;
                        }
                        final TypedArray itemAttrs = Utils.obtainAttributes(resources, theme, attributeSet, Styleables.gradientColorItem);
                        final boolean hasColor = itemAttrs.hasValue(0);
                        final boolean hasOffset = itemAttrs.hasValue(1);
                        // An item needs both attributes, so colors and offsets always stay the
                        // same length.
                        if (!hasColor || !hasOffset) {
                            throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                        }
                        final int itemColor = itemAttrs.getColor(0, 0);
                        final float offset = itemAttrs.getFloat(1, 0.0f);
                        itemAttrs.recycle();
                        // Offsets keep document order and are not sorted.
                        colors.add(itemColor);
                        offsets.add(offset);
                    }
                    else {
                        break;
                    }
                }
                ColorStops stops = null;
                // Any <item> children replace the start, center and end colors entirely.
                if (colors.size() > 0) {
                    stops = new ColorStops(colors, offsets);
                }
                if (stops == null) {
                    if (hasCenterColor) {
                        stops = new ColorStops(startColor, centerColor, endColor);
                    }
                    else {
                        stops = new ColorStops(startColor, endColor);
                    }
                }
                final Shader shader;
                // Type 1 is radial, 2 is sweep, and anything else is linear. tileMode 1 repeats, 2
                // mirrors and anything else clamps. A sweep gradient ignores tileMode and
                // gradientRadius.
                if (type != 1) {
                    if (type != 2) {
                        shader = new LinearGradient(startX, startY, endX, endY, (int[])stops.colors, (float[])stops.offsets, (tileMode != 1) ? ((tileMode != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
                    }
                    else {
                        shader = new SweepGradient(centerX, centerY, (int[])stops.colors, (float[])stops.offsets);
                    }
                }
                else {
                    // An absent radius reads as 0, so a radial gradient without one fails here.
                    if (gradientRadius <= 0.0f) {
                        throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                    }
                    shader = new RadialGradient(centerX, centerY, gradientRadius, (int[])stops.colors, (float[])stops.offsets, (tileMode != 1) ? ((tileMode != 2) ? Shader.TileMode.CLAMP : Shader.TileMode.MIRROR) : Shader.TileMode.REPEAT);
                }
                // Gradient result: source is null and index is 0, so updateColorForState never
                // changes it.
                return new ResourceHolder(shader, null, 0, 0);
            }
        }
        else {
            throw new XmlPullParserException("No start tag found");
        }
    }

    /**
     * Parses "HTTP/1.x CODE MESSAGE" or "ICY CODE MESSAGE" into a kind-14 holder. For example,
     * "HTTP/1.1 404 Not Found" gives start 9, HTTP_1_1, code 404 and message "Not Found". "ICY 200
     * OK" gives start 4, HTTP_1_0, code 200 and message "OK".
     */
    public static ResourceHolder parseStatusLine(final String s) {
        try {
            final boolean startsWith = s.startsWith("HTTP/1.");
            TintDefaults protocol = TintDefaults.HTTP_1_0;
            int start;
            if (startsWith) {
                final int length = s.length();
                start = 9;
                if (length < 9 || s.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(s));
                }
                // Subtracting 48 turns the version digit character into its value. Only 0 and 1
                // are accepted.
                final int minorVersion = s.charAt(7) - 48;
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: ".concat(s));
                    }
                    protocol = TintDefaults.HTTP_1_1;
                }
            }
            else {
                if (!s.startsWith("ICY ")) {
                    throw new ProtocolException("Unexpected status line: ".concat(s));
                }
                start = 4;
            }
            final int length = s.length();
            // The status code is exactly three characters. A line that ends right after it gets an
            // empty message.
            final int codeEnd = start + 3;
            if (length < codeEnd) {
                throw new ProtocolException("Unexpected status line: ".concat(s));
            }
            int code;
            try {
                code = Integer.parseInt(s.substring(start, codeEnd));
            }
            catch (final NumberFormatException exception) {
                throw new ProtocolException("Unexpected status line: ".concat(s));
            }
            String message;
            if (s.length() > codeEnd) {
                if (s.charAt(codeEnd) != ' ') {
                    throw new ProtocolException("Unexpected status line: ".concat(s));
                }
                message = s.substring(start + 4);
            }
            else {
                message = "";
            }
            return new ResourceHolder(protocol, code, message, 14);
        }
        catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * variant is ignored, and this yields the kind-6 request sender.
     */
    public ResourceHolder(StreamSession session, int variant) {
        this(session);
    }

    /**
     * Keys must arrive in non-decreasing order, or checkArgument fails. A cursor of -1 means
     * nothing has been added yet, which is only valid while the array is empty.
     */
    public final void addEntry(final int key, final TrackEntry entry) {
        if (this.index == -1) {
            Checks.checkState(((SparseArray)this.data).size() == 0);
            this.index = 0;
        }
        if (((SparseArray)this.data).size() > 0) {
            final int keyAt = ((SparseArray)this.data).keyAt(((SparseArray)this.data).size() - 1);
            boolean b = false;
            if (key >= keyAt) {
                b = true;
            }
            Checks.checkArgument(b);
            // For a repeated last key, the value about to be replaced is handed to the callback
            // first. SparseArray.append then overwrites it.
            if (keyAt == key) {
                ((ValueCallback)this.source).accept(((SparseArray)this.data).valueAt(((SparseArray)this.data).size() - 1));
            }
        }
        ((SparseArray)this.data).append(key, entry);
    }

    public ResourceHolder(final int type, ResponseInfo source, final EmptyList list) {
        this.kind = 7;
        this.index = type;
        this.data = source;
        this.source = ImmutableList.copyOf(list);
    }

    /**
     * Finds the sync position at the current peek position and again at least max(6, minFrameSize)
     * bytes later. A target between the two sample numbers is found at the first frame. Otherwise
     * the result carries the nearer bound's sample and position.
     */
    @Override
    public final SearchResult searchForTimestamp(final InputReader input, long target) throws IOException {
        final long position = input.getPosition();
        final long before = this.findSyncPosition(input);
        final long beforePeek = input.getPeekPosition();
        // findSyncPosition leaves the peek position at the frame it found. This skip keeps the
        // second scan from returning that same frame.
        input.advancePeekPosition((int)Math.max(6L, ((StreamInfo)this.data).minFrameSize));
        final long after = this.findSyncPosition(input);
        final long afterPeek = input.getPeekPosition();
        if (before <= target && after > target) {
            return SearchResult.found(beforePeek);
        }
        if (after <= target) {
            return new SearchResult(-2, after, afterPeek);
        }
        return new SearchResult(-1, before, position);
    }

    public ResourceHolder(int index, Record record, SettingsStore store) {
        super();
        this.kind = 11;
        this.index = index;
        this.data = record;
        this.source = store;
    }

    // Scans for the two-byte sync code and validates the frame header found there.
    public final long findSyncPosition(final InputReader input) throws IOException {
        // Stops 6 bytes before the end, so a candidate always has at least that many bytes to
        // peek.
        while (input.getPeekPosition() < input.getLength() - 6L) {
            final StreamInfo info = (StreamInfo)this.data;
            final int syncCode = this.index;
            final SampleNumberHolder holder = (SampleNumberHolder)this.source;
            final long peekPosition = input.getPeekPosition();
            final byte[] b = new byte[2];
            boolean frameHeaderAndVerification = false;
            input.peekFully(b, 0, 2);
            // The sync code is compared big-endian. Bytes 0x12, 0x34 give 0x1234.
            if (((b[0] & 0xFF) << 8 | (b[1] & 0xFF)) == syncCode) {
                final ByteReader reader = new ByteReader(16);
                System.arraycopy(b, 0, reader.data, 0, 2);
                final byte[] bytes = reader.data;
                int bytesRead = 0;
                int length;
                // Collects up to 14 more header bytes after the two sync bytes. It stops early at
                // end of input, so the buffer may be short.
                while (bytesRead < 14) {
                    length = input.peek(bytes, 2 + bytesRead, 14 - bytesRead);
                    if (length == -1) {
                        break;
                    }
                    bytesRead += length;
                }
                reader.setLimit(bytesRead);
                // Rewinds the peek position to the candidate start so the header bytes just peeked
                // are not skipped.
                input.resetPeekPosition();
                input.advancePeekPosition((int)(peekPosition - input.getPosition()));
                // The check receives the shared SampleNumberHolder, whose sampleNumber is returned
                // on success.
                frameHeaderAndVerification = FrameHeaders.check(reader, info, syncCode, holder);
            }
            else {
                input.resetPeekPosition();
                input.advancePeekPosition((int)(peekPosition - input.getPosition()));
            }
            if (frameHeaderAndVerification) {
                break;
            }
            // On a mismatch, the scan slides forward one byte at a time.
            input.advancePeekPosition(1);
        }
        // No frame before the tail: peeks to the end and reports totalSamples.
        if (input.getPeekPosition() >= input.getLength() - 6L) {
            input.advancePeekPosition((int)(input.getLength() - input.getPeekPosition()));
            return ((StreamInfo)this.data).totalSamples;
        }
        return ((SampleNumberHolder)this.source).sampleNumber;
    }

    /**
     * Requires at least one entry.
     */
    public final Object getLastValue() {
        return ((SparseArray)this.data).valueAt(((SparseArray)this.data).size() - 1);
    }

    /**
     * The generic cast is erased, so the original throwable propagates unchanged. The return type
     * only lets callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T)t;
    }

    /**
     * Kind 6: index starts at 0 and numbers each request built by buildRequest. data later holds
     * the last request sent.
     */
    public ResourceHolder(final StreamSession source) {
        super();
        this.kind = 6;
        this.source = source;
    }

    /**
     * Kind 12 expects an ActivityCharacters source. Every other kind expects an
     * ActivityRandomizer.
     */
    public ResourceHolder(final ActivityHost activityHost, final int index, final Dialog2 dialog, final int kind) {
        this.kind = kind;
        this.source = activityHost;
        this.index = index;
        this.data = dialog;
    }

    public final void onRewardGranted() {
        switch (this.kind) {
            case 12: {
                final PrefsHelper preferences = ((ActivityCharacters)this.source).preferences;
                final int character = this.index;
                preferences.getClass();
                // Stores the unlock under "CharacterLocked" plus the index, for example
                // "CharacterLocked3" = 3. apply() writes asynchronously.
                final String s = "CharacterLocked" + character;
                final SharedPreferences.Editor editor = preferences.editor;
                editor.putInt(s, character);
                editor.apply();
                final ActivityCharacters activity = (ActivityCharacters)this.source;
                activity.loaded = true;
                final ItemAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
                if (!((ActivityCharacters)this.source).isFinishing()) {
                    ((Dialog2)this.data).dismiss();
                }
                return;
            }
            default: {
                final PrefsHelper preferences2 = ((ActivityRandomizer)this.source).preferences;
                final int character2 = this.index;
                preferences2.getClass();
                final String s2 = "CharacterLocked" + character2;
                final SharedPreferences.Editor editor2 = preferences2.editor;
                editor2.putInt(s2, character2);
                editor2.apply();
                ((ActivityRandomizer)this.source).showCharacter(this.index);
                if (!((ActivityRandomizer)this.source).isFinishing()) {
                    ((Dialog2)this.data).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardFailed() {
        switch (this.kind) {
            case 12: {
                Toast.makeText(((ActivityCharacters)this.source).getApplicationContext(), "Failed to load reward video, try again !", 0).show();
                final ActivityCharacters activity = (ActivityCharacters)this.source;
                // Clearing loaded lets a later attempt start over.
                activity.loaded = false;
                if (!activity.isFinishing()) {
                    ((Dialog2)this.data).dismiss();
                }
                return;
            }
            default: {
                Toast.makeText(((ActivityRandomizer)this.source).getApplicationContext(), "Failed to load reward video, try again !", 0).show();
                if (!((ActivityRandomizer)this.source).isFinishing()) {
                    ((Dialog2)this.data).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardDismissed() {
        switch (this.kind) {
            case 12: {
                ((ActivityCharacters)this.source).presenter.reload();
                return;
            }
            default: {
                ((ActivityRandomizer)this.source).adHelper.reload();
                return;
            }
        }
    }

    /**
     * Argument order is swapped to reach the kind-3 constructor.
     */
    public ResourceHolder(final StreamInfo info, int index) {
        this(index, info);
    }

    /**
     * Resends the last request sent, with its own method and uri and the current session id.
     * Precondition: sendRequest has run, so data is set.
     */
    public final void sendOptionsRequest() {
        Checks.checkNotNull((OutgoingRequest)this.data);
        final MultiValueMap headers = ((OutgoingRequest)this.data).headers.values;
        final HashMap<String, String> hashMap = new HashMap<>();
        final FixedMap map = headers.map;
        KeySetView keySet = map.keySet;
        // Lazily creates and caches the key set view.
        if (keySet == null) {
            final ArrayBackedMap arrayMap = (ArrayBackedMap)map;
            final Object[] entries = arrayMap.entries;
            final int count = arrayMap.count;
            final ArraySlice keys = new ArraySlice(0, count, entries);
            keySet = map.keySet = new KeySetView(arrayMap, keys);
        }
        final BaseIterator keys = keySet.readIterator();
        while (true) {
            final ReadOnlyIterator iterator = (ReadOnlyIterator)keys;
            if (!iterator.hasNext()) {
                break;
            }
            final String s = (String)iterator.next();
            // These four headers are left out because buildRequest generates them again. Only the
            // last value of a repeated header is kept.
            if (!s.equals("CSeq") && !s.equals("User-Agent") && !s.equals("Session") && !s.equals("Authorization")) {
                hashMap.put(s, (String)CollectionHelper.last(headers.get(s)));
            }
        }
        final OutgoingRequest request = (OutgoingRequest)this.data;
        this.sendRequest(this.buildRequest(request.method, ((StreamSession)this.source).sessionId, hashMap, request.uri));
    }

    /**
     * The request needs a numeric CSeq header. Without one, getClass() throws
     * NullPointerException, and parseInt throws on a non-number. Each CSeq may have only one
     * pending request.
     */
    public final void sendRequest(final OutgoingRequest request) {
        final HeaderSet headers = request.headers;
        final String b = headers.get("CSeq");
        b.getClass();
        final int cseq = Integer.parseInt(b);
        // Registered before sending, so a pending entry exists whenever a response can arrive.
        Checks.checkState(((StreamSession)this.source).pendingRequests.get(cseq) == null);
        ((StreamSession)this.source).pendingRequests.append(cseq, request);
        final Pattern pattern = MessageUtils.linePattern;
        Checks.checkArgument(headers.get("CSeq") != null);
        final ListBuilder builder = new ListBuilder();
        // Message layout: the line "METHOD uri RTSP/1.0", one "Name: value" line per header value,
        // an empty line, then the body.
        builder.add(TimeUtils.format("%s %s %s", MessageUtils.methodName(request.method), request.uri, "RTSP/1.0"));
        final MultiValueMap values = headers.values;
        final FixedMap map = values.map;
        KeySetView keySet = map.keySet;
        // Lazily creates and caches the key set view.
        if (keySet == null) {
            final ArrayBackedMap arrayMap = (ArrayBackedMap)map;
            final Object[] entries = arrayMap.entries;
            final int count = arrayMap.count;
            final ArraySlice keys = new ArraySlice(0, count, entries);
            keySet = map.keySet = new KeySetView(arrayMap, keys);
        }
        final Iterator iterator = keySet.readIterator();
        while (iterator.hasNext()) {
            final String s = (String)iterator.next();
            final ImmutableList list = values.get(s);
            for (int i = 0; i < list.size(); ++i) {
                builder.add(TimeUtils.format("%s: %s", s, list.get(i)));
            }
        }
        builder.add("");
        builder.add(request.body);
        final EmptyList lines = builder.build();
        if (((StreamSession)this.source).debugLogging) {
            new LineJoiner("\n").join(lines);
        }
        ((StreamSession)this.source).messageChannel.send(lines);
        // Remembered so sendOptionsRequest can resend it.
        this.data = request;
    }

    public final OutgoingRequest buildRequest(final int method, final String sessionId, final Map map, final Uri uri) {
        // Post-increment: successive requests get 0, 1, 2 and so on from this counter.
        final HeaderBuilder headerBuilder = new HeaderBuilder(((StreamSession)this.source).userAgent, sessionId, this.index++);
        final StreamSession session = (StreamSession)this.source;
        if (session.authenticator != null) {
            Checks.checkNotNull(session.credentials);
            try {
                headerBuilder.add("Authorization", ((StreamSession)this.source).authenticator.buildHeader(((StreamSession)this.source).credentials, uri, method));
            }
            catch (final MalformedDataException exception) {
                // If the authenticator fails, the error goes to the session and the request is
                // still built without Authorization.
                StreamSession.reportError((StreamSession)this.source, new SessionException(exception));
            }
        }
        // Caller headers are added after the generated ones.
        for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            headerBuilder.add((String)entry.getKey(), (String)entry.getValue());
        }
        return new OutgoingRequest(uri, method, new HeaderSet(headerBuilder), "");
    }

    /**
     * index caches the current color. Returns true only when the state set changes it.
     */
    public final boolean updateColorForState(final int[] stateSet) {
        if (this.hasStatefulColor()) {
            final ColorStateList colors = (ColorStateList)this.source;
            final int colorForState = colors.getColorForState(stateSet, colors.getDefaultColor());
            if (colorForState != this.index) {
                this.index = colorForState;
                return true;
            }
        }
        return false;
    }

    /**
     * Gradient holders never count as stateful, because data is their Shader.
     */
    public final boolean hasStatefulColor() {
        return (Shader)this.data == null && (ColorStateList)this.source != null && ((ColorStateList)this.source).isStateful();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            // Rebuilds the status line. HTTP_1_1, 404 and "Not Found" print as "HTTP/1.1 404 Not
            // Found". ICY lines print as HTTP/1.0.
            case 14: {
                final StringBuilder sb = new StringBuilder();
                String s;
                if ((TintDefaults)this.data == TintDefaults.HTTP_1_0) {
                    s = "HTTP/1.0";
                }
                else {
                    s = "HTTP/1.1";
                }
                sb.append(s);
                sb.append(' ');
                sb.append(this.index);
                if ((String)this.source != null) {
                    sb.append(' ');
                    sb.append((String)this.source);
                }
                return sb.toString();
            }
        }
    }

    // Moves the cursor to the last entry whose key is not greater than the given key.
    public final Object lookup(final int key) {
        // The cursor persists across calls, so nearby successive keys move it only a step or two.
        // A key below the first key returns the first value. The array must not be empty.
        if (this.index == -1) {
            this.index = 0;
        }
        while (this.index > 0 && key < ((SparseArray)this.data).keyAt(this.index)) {
            this.index--;
        }
        while (this.index < ((SparseArray)this.data).size() - 1 && key >= ((SparseArray)this.data).keyAt(this.index + 1)) {
            this.index++;
        }
        return ((SparseArray)this.data).valueAt(this.index);
    }

    public ResourceHolder() {
        this.kind = 10;
        this.index = 1;
    }

    /**
     * Kind 5 starts with an empty timeline and the cursor at -1.
     */
    public ResourceHolder(final FailureListener listener) {
        this.kind = 5;
        this.data = new SparseArray<>();
        this.source = listener;
        this.index = -1;
    }

    /**
     * Kind 3: index is the two-byte sync code that findSyncPosition searches for.
     */
    public ResourceHolder(final int index, final StreamInfo info) {
        this.kind = 3;
        this.data = info;
        this.index = index;
        this.source = new SampleNumberHolder();
    }

    public ResourceHolder(final Object data, final int index, final Serializable source, final int kind) {
        this.kind = kind;
        this.data = data;
        this.index = index;
        this.source = source;
    }

    public ResourceHolder(final Object data, final Object source, final int index, final int kind) {
        this.kind = kind;
        this.data = data;
        this.source = source;
        this.index = index;
    }
}
