/*
 * Gathers unrelated helpers behind one class, and the kind field selects a variant where behavior
 * differs. The static methods percent-encode and decode URL components, split query strings,
 * decode base64 image data URLs, delete text spans around a collapsed cursor and pick an
 * InstanceCreator for a reflected type. The instance methods back several interfaces: subtitle
 * MIME checks, capability levels and parser creation, a session manager that answers protected
 * content with an error holder, a file opener, an empty cursor and a transform that copies frame
 * header bytes. getInstanceCreator returns instances of this class with kind 0 or 1 for map types,
 * and their createMap builds the matching map.
 */
package unnamed;

import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.atomic.AtomicReference;

public final class SubtitleDecoderFactory implements InstanceCreator, SessionFactory, DecoderFactory, SessionManager, FileOpener, Configurable, Transformer, TimelineCursor {
    /**
     * Read by createMap (0 gives ConcurrentHashMap, anything else LinkedHashMap) and toString (2
     * prints the empty-map text); each constructor fixes it.
     */
    public final int kind;

    public SubtitleDecoderFactory() {
        // The default constructor uses kind 28, which createMap treats like any non-zero kind.
        this.kind = 28;
        ItemIterator emptyItems = Collections2.EMPTY_ITERATOR;
        ItemList defaults = ItemList.EMPTY;
    }

    // Bits of flags select the defaults for arguments that were left out.
    public static String percentEncode(int startIndex, int endIndex, int flags, String input, String allowed, boolean alreadyEncoded) {
        // Flag bits override arguments: 1 starts at 0, 2 ends at the input length, 8 clears
        // alreadyEncoded, 16 stops checking for valid escapes after a percent sign and 32 leaves
        // plus signs alone. Code points from 128 up pass through unencoded unless 64 is set.
        int allowNonAscii = 0;
        if ((flags & 1) != 0) {
            startIndex = 0;
        }
        if ((flags & 2) != 0) {
            endIndex = input.length();
        }
        if ((flags & 8) != 0) {
            alreadyEncoded = false;
        }
        int checkEncodedPercent;
        if ((flags & 16) != 0) {
            checkEncodedPercent = 0;
        } else {
            checkEncodedPercent = 1;
        }
        int allowPlus;
        if ((flags & 32) != 0) {
            allowPlus = 0;
        } else {
            allowPlus = 1;
        }
        if ((flags & 64) == 0) {
            allowNonAscii = 1;
        }
        int pos;
        int codePointAt;
        input.getClass();
        // The first pass only looks for a code point that needs changing; if there is none, the
        // range comes back as a plain substring without building a buffer.
        for (pos = startIndex; pos < endIndex; pos += Character.charCount(codePointAt)) {
            codePointAt = input.codePointAt(pos);
            // A code point needs work if it is a control character, DEL, non-ASCII while that is
            // disallowed, listed in allowed, a plus with allowPlus set, or a percent sign not kept
            // as an existing escape.
            if (codePointAt < 32 || codePointAt == 127 || (codePointAt >= 128 && allowNonAscii == 0) || StringUtils.containsChar(allowed, (char) codePointAt) || (codePointAt == 37 && (!alreadyEncoded || (checkEncodedPercent != 0 && !isPercentEncodedAt(pos, endIndex, input)))) || (codePointAt == 43 && allowPlus != 0)) {
                Buffer2 buffer = new Buffer2();
                // Text before the first such code point is copied unchanged, and rebuilding
                // resumes from that position.
                buffer.writeUtf8Range(startIndex, pos, input);
                Buffer2 pending = null;
                while (pos < endIndex) {
                    int cp = input.codePointAt(pos);
                    // When the input counts as already encoded, tab, line feed, form feed and
                    // carriage return are dropped rather than escaped.
                    if (alreadyEncoded && (cp == 9 || cp == 10 || cp == 12 || cp == 13)) {
                        pos += Character.charCount(cp);
                        continue;
                    } else if (cp == 43 && allowPlus != 0) {
                        // With allowPlus set, a plus stays literal in already-encoded input and
                        // becomes %2B otherwise.
                        buffer.writeUtf8(alreadyEncoded ? "+" : "%2B");
                    } else if (cp < 32 || cp == 127 || (cp >= 128 && allowNonAscii == 0) || StringUtils.containsChar(allowed, (char) cp) || (cp == 37 && (!alreadyEncoded || (checkEncodedPercent != 0 && !isPercentEncodedAt(pos, endIndex, input))))) {
                        // The scratch buffer is created once and drained after each code point, so
                        // it is empty again for the next one.
                        if (pending == null) {
                            pending = new Buffer2();
                        }
                        // The code point is written as UTF-8 and each byte becomes one escape, so
                        // U+00E9 gives two escapes, for bytes 0xC3 and 0xA9.
                        pending.writeCodePoint(cp);
                        while (!pending.exhausted()) {
                            byte b = pending.readByte();
                            buffer.writeByte(37);
                            char[] hexDigits = HttpUrl.HEX_DIGITS;
                            // Masking with 0xFF before shifting stops a negative byte from
                            // sign-extending, so the index is the high nibble, 0 to 15.
                            buffer.writeByte(hexDigits[(b & 0xFF) >> 4 & 15]);
                            buffer.writeByte(hexDigits[b & 15]);
                        }
                    } else {
                        buffer.writeCodePoint(cp);
                    }
                    pos += Character.charCount(cp);
                }
                return buffer.readUtf8();
            }
        }
        return input.substring(startIndex, endIndex);
    }

    /**
     * Returns a message for types that can't be constructed directly and null otherwise.
     * Interfaces are tested first because they also carry the abstract modifier and need their own
     * wording.
     */
    public static String instantiationErrorMessage(Class clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + clazz.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + clazz.getName();
        }
        return null;
    }

    /**
     * Accepts only image data URLs whose header before the first comma ends in ;base64, such as
     * data:image/png;base64,...; any other shape logs a warning and returns null.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (dataUrl.startsWith("data:image")) {
            int commaIndex = dataUrl.indexOf(44);
            if (commaIndex != -1) {
                if (dataUrl.substring(0, commaIndex).endsWith(";base64")) {
                    // Everything after the first comma is decoded with Android's default Base64
                    // options.
                    byte[] decoded = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
                    return new ByteArrayInputStream(decoded);
                }
                Logger2.warn("Not a base64 image data URL.");
                return null;
            }
            Logger2.warn("Missing comma in data URL.");
            return null;
        }
        Logger2.warn("Not a valid image data URL.");
        return null;
    }

    /**
     * Deletes whole DeletableSpan ranges that meet the text around a collapsed cursor, and returns
     * true only when something was deleted. The range first reaches beforeLength and afterLength
     * chars, or code points, on each side. It then widens to cover every span it touches.
     */
    public static boolean removeSpansAroundSelection(SpanEditor spanEditor, Editable text, int beforeLength, int afterLength, boolean byCodePoint) {
        if (text == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(text);
        int selectionEnd = Selection.getSelectionEnd(text);
        // A missing selection, or one that covers text, is left alone.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int start;
        int end;
        if (byCodePoint) {
            int count = Math.max(beforeLength, 0);
            int length = text.length();
            start = -1;
            if (selectionStart >= 0 && length >= selectionStart && count >= 0) {
                // Walks back by code points; an unpaired surrogate leaves the range invalid.
                boolean seenPrev = false;
                // Example: "a" plus an emoji, with the cursor after it, is 3 chars. With
                // beforeLength 1, the walk reads the low surrogate at 2, pairs it with the high
                // surrogate at 1 and stops with start 1.
                int pos = selectionStart;
                while (true) {
                    if (count == 0) {
                        start = pos;
                        break;
                    }
                    // Running off the front before the count is used up clamps start to 0, unless
                    // the walk stopped between the halves of a pair.
                    if (--pos < 0) {
                        if (!seenPrev) {
                            start = 0;
                        }
                        break;
                    }
                    char ch = text.charAt(pos);
                    if (seenPrev) {
                        if (!Character.isHighSurrogate(ch)) {
                            break;
                        }
                        count--;
                        seenPrev = false;
                    } else if (!Character.isSurrogate(ch)) {
                        count--;
                    } else if (Character.isHighSurrogate(ch)) {
                        break;
                    } else {
                        seenPrev = true;
                    }
                }
            }
            count = Math.max(afterLength, 0);
            length = text.length();
            end = -1;
            if (selectionEnd >= 0 && length >= selectionEnd && count >= 0) {
                // Walks forward by code points; an unpaired surrogate leaves the range invalid.
                boolean seenStart = false;
                int pos = selectionEnd;
                while (true) {
                    if (count == 0) {
                        end = pos;
                        break;
                    }
                    // Reaching the end likewise clamps end to the text length, unless a high
                    // surrogate was left without its low half.
                    if (pos >= length) {
                        if (!seenStart) {
                            end = length;
                        }
                        break;
                    }
                    char ch = text.charAt(pos);
                    if (seenStart) {
                        if (!Character.isLowSurrogate(ch)) {
                            break;
                        }
                        count--;
                        seenStart = false;
                        pos++;
                    } else if (!Character.isSurrogate(ch)) {
                        count--;
                        pos++;
                    } else if (Character.isLowSurrogate(ch)) {
                        break;
                    } else {
                        seenStart = true;
                        pos++;
                    }
                }
            }
            // Either walk leaving -1 means it met an unpaired surrogate, and nothing is deleted.
            if (start == -1 || end == -1) {
                return false;
            }
        } else {
            // Char mode just clamps to the text: cursor 5 with beforeLength 10 gives start 0.
            start = Math.max(selectionStart - beforeLength, 0);
            end = Math.min(selectionEnd + afterLength, text.length());
        }
        DeletableSpan[] spans = text.getSpans(start, end, DeletableSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        // Widening uses each span's own bounds, so a span starting before the range pulls start
        // back to the span's start.
        for (DeletableSpan span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            start = Math.min(spanStart, start);
            end = Math.max(spanEnd, end);
        }
        int finalStart = Math.max(start, 0);
        int finalEnd = Math.min(end, text.length());
        spanEditor.beginBatchEdit();
        text.delete(finalStart, finalEnd);
        spanEditor.endBatchEdit();
        return true;
    }

    /**
     * True when index holds a percent sign followed by two hex digits, all before endIndex: in
     * "%41", index 0 qualifies with endIndex 3 but not with endIndex 2.
     */
    public static boolean isPercentEncodedAt(int index, int endIndex, String input) {
        return index + 2 < endIndex && input.charAt(index) == 37 && NetUtil.hexValue(input.charAt(index + 1)) != -1 && NetUtil.hexValue(input.charAt(index + 2)) != -1;
    }

    /**
     * Decodes %XX escapes, and plus signs as spaces unless flag 4 is set; flags 1 and 2 reset the
     * range to the whole string. A range containing neither character comes back as a substring.
     */
    public static String percentDecode(String input, int startIndex, int endIndex, int flags) {
        if ((flags & 1) != 0) {
            startIndex = 0;
        }
        if ((flags & 2) != 0) {
            endIndex = input.length();
        }
        boolean decodePlus = (flags & 4) == 0;
        int pos;
        char ch;
        input.getClass();
        for (pos = startIndex; pos < endIndex; pos++) {
            ch = input.charAt(pos);
            if (ch != 37 && (ch != 43 || !decodePlus)) {
                continue;
            }
            Buffer2 buffer = new Buffer2();
            buffer.writeUtf8Range(startIndex, pos, input);
            while (pos < endIndex) {
                int cp = input.codePointAt(pos);
                if (cp == 37 && pos + 2 < endIndex) {
                    int hi = NetUtil.hexValue(input.charAt(pos + 1));
                    int lo = NetUtil.hexValue(input.charAt(pos + 2));
                    if (hi != -1 && lo != -1) {
                        // Escapes are collected as raw bytes and only read as UTF-8 at the end, so
                        // "%C3%A9" forms one two-byte character.
                        buffer.writeByte((hi << 4) + lo);
                        pos += Character.charCount(cp) + 2;
                        continue;
                    }
                } else if (cp == 43 && decodePlus) {
                    // A plus becomes a space byte.
                    buffer.writeByte(32);
                    pos++;
                    continue;
                }
                // A percent sign without two hex digits after it, as in "%zz" or a trailing "%4",
                // is copied literally.
                buffer.writeCodePoint(cp);
                pos += Character.charCount(cp);
            }
            return buffer.readUtf8();
        }
        return input.substring(startIndex, endIndex);
    }

    private final void ignore(Object arg) {
    }

    /**
     * Splits a query into a flat list that alternates name and value, with null for a name that
     * has no equals sign: "a=1&b" gives a, 1, b, null.
     */
    public static ArrayList parseQuery(String query) {
        ArrayList list = new ArrayList();
        int pos = 0;
        // The <= test runs once more after a trailing ampersand, adding an empty name with a null
        // value, and an empty query yields just that pair.
        while (pos <= query.length()) {
            int endIdx = StringUtils.indexOfChar(query, '&', pos, 4);
            if (endIdx == -1) {
                endIdx = query.length();
            }
            int eqIdx = StringUtils.indexOfChar(query, '=', pos, 4);
            // An equals sign past the next ampersand belongs to a later pair, so "a&b=1" gives a
            // with null for its first pair.
            if (eqIdx != -1 && eqIdx <= endIdx) {
                list.add(query.substring(pos, eqIdx));
                list.add(query.substring(eqIdx + 1, endIdx));
            } else {
                list.add(query.substring(pos, endIdx));
                list.add(null);
            }
            pos = endIdx + 1;
        }
        return list;
    }

    @Override
    public Object createMap() {
        // getInstanceCreator builds kind 0 for ConcurrentMap types and kind 1 for maps with
        // non-String keys, so those get a ConcurrentHashMap and a LinkedHashMap respectively.
        switch (this.kind) {
            case 0:
                return new ConcurrentHashMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public Session createSession(SessionConfig config, SessionCallback callback) {
        return new DefaultSession(config, callback);
    }

    @Override
    public Session createEmptySession() {
        return new DefaultSession(SessionConfig.DEFAULT, null);
    }

    @Override
    public void reset() {
    }

    @Override
    public Class getStreamType() {
        return InputStream.class;
    }

    @Override
    public boolean isSubtitleMimeType(Database format) {
        String mimeType = format.mimeType;
        // Accepts the same eight MIME types that createSubtitleDecoder and getCapabilities handle;
        // any other type, or null, gives false.
        return Objects.equals(mimeType, "text/x-ssa") || Objects.equals(mimeType, "text/vtt") || Objects.equals(mimeType, "application/x-mp4-vtt") || Objects.equals(mimeType, "application/x-subrip") || Objects.equals(mimeType, "application/x-quicktime-tx3g") || Objects.equals(mimeType, "application/pgs") || Objects.equals(mimeType, "application/dvbsubs") || Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public long peekNextLong() {
        // Together with next returning false and peekCurrentLong throwing, this cursor never has
        // an element to read.
        throw new NoSuchElementException();
    }

    @Override
    public ContentHolder acquireSession(SessionContext context, Database item) {
        // Content with protection data gets a holder carrying an IndexedIOException with code
        // 6001; unprotected content gets null.
        return item.protectionData != null ? new ContentHolder(0, new IndexedIOException(new UnsupportedContentException(), 6001)) : null;
    }

    @Override
    public Codec createSubtitleDecoder(Database item) {
        // Only the SSA, tx3g and DVB parsers receive the format's initData. A null or unlisted
        // type logs a warning and returns null.
        String mimeType = item.mimeType;
        List initData = item.initData;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/x-ssa":
                    return new SsaParser(initData);
                case "text/vtt":
                    return new WebvttParser(2);
                case "application/x-subrip":
                    return new SubripParser();
                case "application/x-mp4-vtt":
                    return new Mp4WebvttParser(1);
                case "application/x-quicktime-tx3g":
                    return new Tx3gParser(initData);
                case "application/ttml+xml":
                    return new TtmlParser();
                case "application/pgs":
                    return new PgsParser(5);
                case "application/dvbsubs":
                    return new DvbParser(initData);
                default:
                    break;
            }
        }
        Logger2.warn(Strings.concat("Unsupported MIME type: ", mimeType));
        return null;
    }

    @Override
    public Logger2 getCryptoType(SessionContext context, Database item) {
        return Logger2.NONE;
    }

    @Override
    public void setPlaybackListener(Looper looper, PlaybackListener listener) {
    }

    @Override
    public void stop() {
    }

    @Override
    public long peekCurrentLong() {
        throw new NoSuchElementException();
    }

    @Override
    public Dispatchable transform(Dispatchable dispatchable, CopyOptions opts) {
        // Reads the header bytes of the animated drawable's frame source through a read-only view,
        // and wraps a byte array of them in a BytesResource.
        ByteBuffer buffer = ((FrameDecoder) ((AnimatedDrawable) dispatchable.get()).state.frameSource).header.data.asReadOnlyBuffer();
        AtomicReference bufferRef = StreamUtils.BUFFER_REF;
        ArraySlice arrBuf = null;
        if (!buffer.isReadOnly() && buffer.hasArray()) {
            arrBuf = new ArraySlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
        }
        byte[] result;
        // The copy runs from position 0 to the limit, so it holds the whole header whatever the
        // buffer's current position. The backing array is returned directly only when it spans
        // exactly offset 0 to its full length.
        if (arrBuf == null || arrBuf.offset != 0 || arrBuf.limit != arrBuf.array.length) {
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            result = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(result);
        } else {
            result = buffer.array();
        }
        return new BytesResource(result);
    }

    @Override
    public int getSupportLevel(Database format) {
        // Uses the same protected or unprotected split as acquireSession: 1 when protection data
        // is present, 0 otherwise.
        return format.protectionData != null ? 1 : 0;
    }

    @Override
    public Object openStream(File file) throws FileNotFoundException {
        // closeStream casts back to InputStream, which matches the FileInputStream opened here and
        // the type reported by getStreamType.
        return new FileInputStream(file);
    }

    @Override
    public void configure(ViewContext context) {
    }

    @Override
    public boolean next() {
        return false;
    }

    @Override
    public int getCapabilities(Database format) {
        // WebVTT, SSA, SubRip and TTML return 1, while tx3g, PGS, DVB and MP4-embedded WebVTT
        // return 2; a null or unknown type logs a warning and returns 0.
        String mimeType = format.mimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "text/vtt":
                    return 1;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    return 1;
                case "application/x-quicktime-tx3g":
                    return 2;
                case "application/pgs":
                    return 2;
                case "application/dvbsubs":
                    return 2;
                case "application/x-mp4-vtt":
                    return 2;
                default:
                    break;
            }
        }
        Logger2.warn(Strings.concat("Unsupported MIME type: ", mimeType));
        return 0;
    }

    /**
     * Chooses a creator in a fixed order. EnumSet and EnumMap come first, then the type's own
     * no-argument constructor if it isn't abstract, then a default chosen by collection or map
     * interface. Last comes an error creator for interfaces and abstract classes, or
     * PoolConfig(15, rawType) for anything else.
     */
    public InstanceCreator getInstanceCreator(TypeToken2 typeToken) {
        Type type = typeToken.type;
        Class rawType = typeToken.rawType;
        Map map = Collections.EMPTY_MAP;
        Object cached = map.get(type);
        if (cached == null) {
            if (map.get(rawType) != null) {
                Dispatcher2.abort();
                return null;
            }
            EnumCreator specialCreator = null;
            // EnumSet is matched with isAssignableFrom and so covers its subclasses, while EnumMap
            // must match exactly.
            if (EnumSet.class.isAssignableFrom(rawType)) {
                specialCreator = new EnumCreator(2, type);
            } else if (rawType == EnumMap.class) {
                specialCreator = new EnumCreator(3, type);
            }
            if (specialCreator != null) {
                return specialCreator;
            }
            List accessors = Collections.EMPTY_LIST;
            CoroutineUtils2.ensureLoaded();
            InstanceCreator defaultCreator = null;
            // Interfaces and abstract classes skip the constructor search, since both carry the
            // abstract modifier.
            if (!Modifier.isAbstract(rawType.getModifiers())) {
                Constructor ctor;
                try {
                    // A missing no-argument constructor isn't an error here; the search falls
                    // through to the interface defaults.
                    ctor = rawType.getDeclaredConstructor(null);
                } catch (NoSuchMethodException e) {
                    ctor = null;
                }
                if (ctor != null) {
                    CoroutineUtils helper = ReflectionHelper.INSTANCE;
                    String exMsg = null;
                    try {
                        ctor.setAccessible(true);
                    } catch (Exception e) {
                        // A setAccessible failure becomes a creator holding the message instead of
                        // being thrown during lookup.
                        exMsg = "Failed making constructor '" + ReflectionHelper.describe(ctor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage();
                    }
                    if (exMsg != null) {
                        defaultCreator = new ChannelSymbol(1, exMsg);
                    } else {
                        defaultCreator = new PoolConfig(16, ctor);
                    }
                }
            }
            if (defaultCreator != null) {
                return defaultCreator;
            }
            InstanceCreator specialCreator2 = null;
            if (Collection.class.isAssignableFrom(rawType)) {
                // SortedSet is tested before Set because every SortedSet is also a Set.
                if (SortedSet.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new AppUtils(27);
                } else if (Set.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new PosterHelper(28);
                } else if (Queue.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new AppUtils(28);
                } else {
                    specialCreator2 = new PosterHelper(29);
                }
            } else if (Map.class.isAssignableFrom(rawType)) {
                // ConcurrentNavigableMap is tested before ConcurrentMap because it extends
                // ConcurrentMap.
                if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new AppUtils(29);
                } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new SubtitleDecoderFactory(0);
                } else if (SortedMap.class.isAssignableFrom(rawType)) {
                    specialCreator2 = new PoolFactory(0);
                } else {
                    // Maps whose key type is not a String use the insertion-ordered map.
                    if (type instanceof ParameterizedType && !String.class.isAssignableFrom(new TypeToken2(((ParameterizedType) type).getActualTypeArguments()[0]).rawType)) {
                        // Example: Map<Integer, String> takes this branch, while Map<String, X>
                        // and a raw Map take PoolFactory(1).
                        specialCreator2 = new SubtitleDecoderFactory(1);
                    } else {
                        specialCreator2 = new PoolFactory(1);
                    }
                }
            }
            if (specialCreator2 != null) {
                return specialCreator2;
            }
            // Reached by interfaces and abstract classes with no collection or map default, and by
            // concrete non-collection, non-map classes that lack a no-argument constructor.
            String errorMsg = instantiationErrorMessage(rawType);
            return errorMsg != null ? new ChannelSymbol(0, errorMsg) : new PoolConfig(15, rawType);
        }
        Dispatcher2.abort();
        return null;
    }

    @Override
    public void closeStream(Object stream) throws IOException {
        ((InputStream) stream).close();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // Kind 2 prints the empty map's text, {}, and other kinds use Object's default.
                return Collections.EMPTY_MAP.toString();
            default:
                return super.toString();
        }
    }

    public SubtitleDecoderFactory(ContextTask contextTask, TaskOptions options) {
        // Both arguments are ignored; only kind 24 is recorded.
        this.kind = 24;
    }

    public SubtitleDecoderFactory(int kind) {
        this.kind = kind;
    }
}
