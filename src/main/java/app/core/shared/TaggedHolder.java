/*
 * Lets one final class play one of several unrelated roles. The int tag chosen at construction
 * selects the role, and payload and extra hold that role's two pieces of state. Roles include a
 * store of per-holder pre/post info (a map of pooled records beside a sparse map of old holders),
 * a one-entry cache for image decoding, a WebVTT parser that reuses a byte reader and CSS parser,
 * an emoji span collector, an event-message serializer and a JSON string quoter. Each method casts
 * payload and extra to the types its own role needs. Calling it on an instance built for another
 * role fails with a ClassCastException, or with a NullPointerException when the field is unset.
 * Only tags 8 and 14 change toString, and only tag 14 changes equals and hashCode.
 */
package app.core.shared;

import recycler.HolderInfo;
import recycler.HolderRecord;
import recycler.ItemHolder;

import rpc.CallStatus;

import spans.EmojiSpan;
import spans.EmojiSpannable;
import spans.EmojiMetadata;
import spans.SpanCallback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.impl.BitmapLoadTask;
import androidx.work.impl.WorkDatabase_Impl;

import com.prilano.flix.features.profile.presentation.ui.activity.IndexedCallback;
import com.google.android.gms.internal.measurement.CueOutput;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import media.MediaParseException;

import tasks.TaskReference;

import mediautil.ByteReader;
import mediautil.Checks;
import mediautil.CssColors;
import mediautil.DeviceInfo;
import mediautil.Logger;
import mediautil.MediaHandler;
import mediautil.ResultConsumer;

import retrofit2.Call;

import support.ByteStringLists;

import bytes.Buffer;
import bytes.ByteString;

import async.PendingResult;
import async.ResultContinuation;

import reactive.ResultObserver;

import disposables.Cancellable;

import disposal.SlotHelper;

import subtitles.OutputOptions;
import subtitles.SubtitleParser;

import emoji.SpanFactory;

import insets.InsetsHandler;
import insets.Padding;

import config.ConfigSource;

import listeners.ChangeListener;

import jobs.Job;

import database.DatabaseId;

import metadata.EventMessage;

import strings.AsciiText;

import cache.LoadRequest;

import cues.CueTimeline;

import json.JsonEscapes;

import bitmaps.ImageLoader;

import webvtt.CssParser;
import webvtt.CssStyle;
import webvtt.CueInfo;
import webvtt.CueParser;
import webvtt.HeaderCheck;

import androidx.collection.ArrayMap;
import collections.LongSparseMap;
import collections.SimpleMap;
import collections.SparseSentinels;

import indexed.IndexedValue;

import pairs.ValuePair;

/**
 * The interfaces are each served by the instance whose constructor put the matching objects into
 * payload and extra; none of the methods check the tag first.
 */
public final class TaggedHolder implements androidx.core.view.OnApplyWindowInsetsListener, SpanCallback, ResultContinuation, ResultObserver, retrofit2.CallAdapter, SubtitleParser, MediaHandler {
    /**
     * Fixed for the life of the instance and read only by equals, hashCode and toString to pick
     * their behaviour.
     */
    public final int tag;
    /**
     * Mutable because some roles replace it after construction, for example applySpan creating the
     * spannable on first use.
     */
    public Object payload;
    /**
     * Mutable for the same reason; loadCached and loadUri overwrite it with the newest request on
     * every cache miss.
     */
    public Object extra;

    public TaggedHolder(int tag, Object payload, Object extra) {
        this.tag = tag;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Same storage as the three-argument constructor, taking extra before payload in the argument
     * order.
     */
    public TaggedHolder(Object extra, Object payload, int tag, boolean flag) {
        this.tag = tag;
        this.extra = extra;
        this.payload = payload;
    }

    public TaggedHolder(WorkDatabase_Impl database) {
        this.tag = 0;
        this.payload = database;
        this.extra = new DatabaseBinding(database, 3);
    }

    /**
     * Builds the state for the tag-driven roles. Tag 14 leaves payload and extra null; they are
     * public, so the pair role fills them later. Any tag not listed, 0 included, gets the
     * holder-record map and old-holder map used by takeFlag, putInfo, clearFlag and removeKey.
     */
    public TaggedHolder(int tag) {
        this.tag = tag;
        switch (tag) {
            case 4:
                this.payload = new AtomicReference<>();
                this.extra = new ArrayMap(0);
                return;
            case 9:
                // The DataOutputStream writes into this byte array stream, so serialize can read
                // back exactly what it wrote; 512 is only the starting capacity.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.payload = byteArrayOutputStream;
                this.extra = new DataOutputStream(byteArrayOutputStream);
                return;
            case 11:
                // Starts at index Integer.MIN_VALUE, so the first value emitValue builds gets
                // index Integer.MIN_VALUE + 1.
                MutableStateFlow state = StateFlowKt.MutableStateFlow(new IndexedValue(Integer.MIN_VALUE, null));
                this.payload = state;
                this.extra = new androidx.datastore.core.IndexedValueFlow(2, state);
                return;
            case 14:
                return;
            case 19:
                // One reader and one CSS parser are reused by every parseWebvtt call on this
                // instance, so parsing must not run on two threads at once.
                this.payload = new ByteReader();
                this.extra = new CssParser();
                return;
            case 24:
                this.payload = new AtomicInteger();
                this.extra = new AtomicInteger();
                return;
            default:
                this.payload = new SimpleMap(0);
                this.extra = new LongSparseMap();
                return;
        }
    }

    /**
     * Wraps the job in a TaskReference and registers a callback holding that reference before it
     * becomes payload; the listener is kept as extra.
     */
    public TaggedHolder(Job job, ChangeListener listener) {
        this.tag = 17;
        TaskReference reference = new TaskReference();
        reference.task = job;
        job.addListener(new IndexedCallback(15, reference));
        this.payload = reference;
        this.extra = listener;
    }

    public TaggedHolder(ImageLoader loader) {
        this.tag = 22;
        this.payload = loader;
    }

    /**
     * Rejects a null status with a NullPointerException before anything is stored; the value may
     * be null.
     */
    public TaggedHolder(CallStatus status, Object value) {
        this.tag = 3;
        Intrinsics.checkNotNullParameter(status, "status");
        this.payload = status;
        this.extra = value;
    }

    public TaggedHolder(Context context) {
        this.tag = 21;
        // Keeps the application context rather than the context passed in.
        this.payload = context.getApplicationContext();
    }

    public TaggedHolder(ConfigSource source) {
        this.tag = 5;
        this.extra = source;
    }

    public TaggedHolder(IBinder binder, Bundle bundle) {
        this.tag = 23;
        // The binder is wrapped in a Messenger once here, so later uses of payload send through
        // the same Messenger.
        Messenger messenger = new Messenger(binder);
        this.payload = messenger;
        this.extra = bundle;
    }

    // Encodes every string as a quoted JSON string and keeps the encoded bytes next to the originals.
    public static TaggedHolder jsonQuoteAll(String... strings) {
        try {
            if (false) {
                throw (IOException) null;
            }
            // Lookup table indexed by char code below 128; a null entry means the character is
            // copied as is.
            String[] replacements = JsonEscapes.REPLACEMENTS;
            ByteString[] byteStrings = new ByteString[strings.length];
            Buffer buffer = new Buffer();
            for (int i = 0; i < strings.length; i++) {
                String str = strings[i];
                buffer.writeByte(34);
                int length = str.length();
                int written = 0;
                for (int pos = 0; pos < length; pos++) {
                    char charAt = str.charAt(pos);
                    // Above 127 only U+2028 and U+2029 are escaped; every other non-ASCII char is
                    // copied unchanged in the surrounding run.
                    String replacement = charAt < 128 ? replacements[charAt] : charAt == 8232 ? "\\u2028" : charAt == 8233 ? "\\u2029" : null;
                    if (replacement != null) {
                        // Copies the pending run of unescaped characters before the escape. With a
                        // 3-char string whose only escaped char is at index 1, chars 0 to 1 are
                        // copied, the replacement follows, written becomes 2, and char 2 is copied
                        // after the loop.
                        if (written < pos) {
                            buffer.writeRange(written, pos, str);
                        }
                        buffer.writeString(replacement);
                        written = pos + 1;
                    }
                }
                if (written < length) {
                    buffer.writeRange(written, length, str);
                }
                buffer.writeByte(34);
                // Consumes the opening quote byte, so each stored ByteString holds the escaped
                // text plus the closing quote. Reading buffer.size bytes then empties the buffer
                // for the next string.
                buffer.readByte();
                byteStrings[i] = buffer.readByteString(buffer.size);
            }
            // Tag 16 keeps a clone of the input array, so later changes to the caller's array
            // don't reach the stored strings.
            return new TaggedHolder(16, (String[]) strings.clone(), ByteStringLists.ofByteStrings(byteStrings));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    // Clears the given flag (4 = pre, 8 = post) and returns the matching info, recycling the record once no flag is left.
    public HolderInfo takeFlag(ItemHolder holder, int flag) {
        SimpleMap records = (SimpleMap) this.payload;
        int index = records.indexOf(holder);
        // A holder with no record, or with the requested bit not set, yields null and leaves the
        // record unchanged.
        if (index >= 0) {
            HolderRecord record = (HolderRecord) records.valueAt(index);
            if (record != null) {
                int flags = record.flags;
                if ((flags & flag) != 0) {
                    // The bit is cleared before the flag is validated, so a bad flag that shares a
                    // set bit is cleared and then rejected with IllegalArgumentException.
                    record.flags = (~flag) & flags;
                    HolderInfo info;
                    if (flag == 4) {
                        info = record.preInfo;
                    } else if (flag == 8) {
                        info = record.postInfo;
                    } else {
                        throw new IllegalArgumentException("Must provide flag PRE or POST");
                    }
                    int remaining = record.flags;
                    // 12 is the pre bit 4 plus the post bit 8, and other bits such as 1 don't keep
                    // the record alive. With flags 13, taking 8 leaves 5, and 5 & 12 is 4, so the
                    // record stays. Taking 4 then leaves 1, 1 & 12 is 0, and the record is removed
                    // and pooled.
                    if ((remaining & 12) == 0) {
                        records.removeAt(index);
                        // Reset before release so a record obtained from the pool later starts
                        // with no flags and no info.
                        record.flags = 0;
                        record.preInfo = null;
                        record.postInfo = null;
                        HolderRecord.POOL.release(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public Object adapt(Call call) {
        Executor executor = (Executor) this.extra;
        // Without an executor the call is returned unchanged; otherwise it is wrapped in a call
        // bound to that executor.
        return executor == null ? call : new retrofit2.ExecutorCallbackCall(executor, call);
    }

    @Override
    public boolean applySpan(CharSequence charSequence, int start, int end, EmojiMetadata metadata) {
        // Metadata with bit 4 set gets no span, but the method still returns true so processing
        // continues.
        if ((metadata.flags & 4) <= 0) {
            // Created lazily on the first span. A Spannable input gets its spans directly, and any
            // other text is first copied into a SpannableString.
            if (((EmojiSpannable) this.payload) == null) {
                this.payload = new EmojiSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
            }
            ((SpanFactory) this.extra).getClass();
            // Each match gets its own span object; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
            // typed at either edge does not join the span.
            EmojiSpan emojiSpan = new EmojiSpan(metadata);
            ((EmojiSpannable) this.payload).setSpan(emojiSpan, start, end, 33);
        }
        return true;
    }

    @Override
    public Object onResult(PendingResult result) {
        // Removes this instance's key from the shared request map while holding the owner's
        // monitor, then returns the result unchanged.
        PendingRequests pendingRequests = (PendingRequests) this.payload;
        Pair key = (Pair) this.extra;
        synchronized (pendingRequests) {
            ((ArrayMap) pendingRequests.requests).remove(key);
            return result;
        }
    }

    public void clearFlag(ItemHolder holder) {
        HolderRecord record = (HolderRecord) ((SimpleMap) this.payload).get(holder);
        if (record != null) {
            // Clears only bit 1 and leaves the pre and post bits; the record stays in the map even
            // if its flags become 0.
            record.flags &= -2;
        }
    }

    public void emitValue(Object value) {
        MutableStateFlow state = (MutableStateFlow) this.payload;
        // The new index is the current one plus 1; it wraps to Integer.MIN_VALUE after
        // Integer.MAX_VALUE.
        IndexedValue indexedValue = new IndexedValue(((Number) ((IndexedValue) state.getValue()).getIndex()).intValue() + 1, value);
        state.getClass();
        state.compareAndSet(null, indexedValue);
    }

    @Override
    public Object getSpanned() {
        // Null until applySpan has added at least one span.
        return (EmojiSpannable) this.payload;
    }

    @Override
    public int getSourceType() {
        return 1;
    }

    @Override
    public Type responseType() {
        // Whatever Type the role stored in payload; nothing is computed.
        return (Type) this.payload;
    }

    @Override
    public com.google.common.util.concurrent.ListenableFuture loadCached(byte[] data) {
        // A one-entry cache: only the most recent request is remembered, whether it came from
        // bytes or from a URI.
        LoadRequest lastRequest = (LoadRequest) this.extra;
        if (lastRequest != null) {
            byte[] lastData = (byte[]) lastRequest.data;
            // Arrays.equals compares contents, so a different array holding the same bytes hits
            // the cache; a failed future is returned again as well.
            if (lastData != null && Arrays.equals(lastData, data)) {
                com.google.common.util.concurrent.ListenableFuture cachedFuture = (com.google.common.util.concurrent.ListenableFuture) ((LoadRequest) this.extra).future;
                Checks.checkNotNull(cachedFuture);
                return cachedFuture;
            }
        }
        // On a miss the bytes are decoded through the loader. The new request has no URI, so a
        // following loadUri can't match it.
        com.google.common.util.concurrent.ListenableFuture future = ((ImageLoader) this.payload).decodeBytes(data);
        LoadRequest request = new LoadRequest();
        request.data = data;
        request.uri = null;
        request.future = future;
        this.extra = request;
        return future;
    }

    public com.google.common.util.concurrent.ListenableFuture loadUri(Uri uri) {
        LoadRequest lastRequest = (LoadRequest) this.extra;
        if (lastRequest != null) {
            // URIs match by equals; a cached future is returned even if it has finished or failed.
            Uri lastUri = (Uri) lastRequest.uri;
            if (lastUri != null && lastUri.equals(uri)) {
                com.google.common.util.concurrent.ListenableFuture cachedFuture = (com.google.common.util.concurrent.ListenableFuture) ((LoadRequest) this.extra).future;
                Checks.checkNotNull(cachedFuture);
                return cachedFuture;
            }
        }
        ImageLoader loader = (ImageLoader) this.payload;
        ListeningExecutorService executor = loader.executor;
        // The bitmap load runs as a task on the loader's executor, so the returned future
        // completes asynchronously.
        BitmapLoadTask loadTask = new BitmapLoadTask(5, loader, uri);
        com.google.common.util.concurrent.ListenableFuture future = executor.submit(loadTask);
        LoadRequest request = new LoadRequest();
        request.data = null;
        request.uri = uri;
        request.future = future;
        // Replaces the previous request, including one made from bytes, so alternating bytes and
        // URIs never hits the cache.
        this.extra = request;
        return future;
    }

    /**
     * This and the next two signal methods forward unchanged to the observer in payload;
     * onSubscribe stores the cancellable in extra's slot instead.
     */
    @Override
    public void onComplete() {
        ((ResultObserver) this.payload).onComplete();
    }

    @Override
    public void onError(Throwable th) {
        ((ResultObserver) this.payload).onError(th);
    }

    @Override
    public void onNext(Object value) {
        ((ResultObserver) this.payload).onNext(value);
    }

    @Override
    public void onSubscribe(Cancellable cancellable) {
        SlotHelper.setOnce((io.reactivex.internal.operators.maybe.SubscriptionSlot) this.extra, cancellable);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsHandler handler = (InsetsHandler) this.payload;
        Padding padding = (Padding) this.extra;
        // The handler gets a fresh copy on each call, so changes it makes don't alter the stored
        // initial padding.
        Padding copy = new Padding();
        copy.start = padding.start;
        copy.top = padding.top;
        copy.end = padding.end;
        copy.bottom = padding.bottom;
        return handler.onApply(view, insets, copy);
    }

    @Override
    public void parseWebvtt(byte[] data, int offset, int length, OutputOptions outputOptions, ResultConsumer output) {
        ByteReader reader = (ByteReader) this.payload;
        // Limits the shared reader to offset + length and starts it at offset, so only the given
        // slice of data is parsed.
        reader.reset(offset + length, data);
        reader.setPosition(offset);
        // Rules from STYLE blocks collect here and are passed to every cue parse, which is why
        // styles must come before cues.
        ArrayList styles = new ArrayList();
        try {
            // A bad header becomes an IllegalArgumentException, so callers see one unchecked
            // exception type.
            HeaderCheck.validate(reader);
        } catch (MediaParseException e) {
            throw new IllegalArgumentException(e);
        }
        // Skips the rest of the header up to the first empty line; a null line at end of input
        // also stops the loop.
        do {
        } while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8)));
        ArrayList cueInfos = new ArrayList();
        while (true) {
            // Block types: 0 end of input, 1 note, 2 style, 3 cue.
            int blockStart = 0;
            int blockType = -1;
            while (blockType == -1) {
                // Remembers where the line started, so the chosen handler can read the block again
                // from its first line.
                blockStart = reader.position;
                String line = reader.readLine(StandardCharsets.UTF_8);
                // Only the exact line "STYLE" is a style block, and any line starting with "NOTE"
                // is a note. Every other line, an empty one included, is treated as the start of a
                // cue.
                blockType = line == null ? 0 : "STYLE".equals(line) ? 2 : line.startsWith("NOTE") ? 1 : 3;
            }
            reader.setPosition(blockStart);
            if (blockType == 0) {
                break;
            }
            // A note is skipped up to the next empty line or end of input.
            if (blockType == 1) {
                do {
                } while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8)));
            } else if (blockType == 2) {
                // A STYLE block after any parsed cue is rejected with IllegalArgumentException.
                if (!cueInfos.isEmpty()) {
                    throw new IllegalArgumentException("A style block was found after the first cue.");
                }
                // Moves past the "STYLE" line itself before the block's end is found.
                reader.readLine(StandardCharsets.UTF_8);
                CssParser cssParser = (CssParser) this.extra;
                ByteReader styleReader = cssParser.buffer;
                StringBuilder sb = cssParser.builder;
                sb.setLength(0);
                int styleStart = reader.position;
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {
                }
                // The CSS reader shares the main reader's bytes but is limited to this block, from
                // just after "STYLE" to just after the ending empty line.
                styleReader.reset(reader.position, reader.data);
                styleReader.setPosition(styleStart);
                ArrayList blockStyles = new ArrayList();
                while (true) {
                    // Parses one rule per turn; the loop ends at the first rule without a usable
                    // selector or an opening brace.
                    CssParser.skipBlanks(styleReader);
                    String selector;
                    if (styleReader.bytesLeft() >= 5 && "::cue".equals(styleReader.readString(5, StandardCharsets.UTF_8))) {
                        int selectorStart = styleReader.position;
                        String token = CssParser.nextToken(styleReader, sb);
                        if (token != null) {
                            // A bare "::cue {" gives an empty selector; the position is rewound so
                            // the brace is read again by the check below.
                            if ("{".equals(token)) {
                                styleReader.setPosition(selectorStart);
                                selector = "";
                            } else {
                                // For "::cue(v.loud)" the scan stops just past ')', steps back
                                // onto it, and "v.loud" becomes the selector. The next token must
                                // then be ")", or the rule is dropped.
                                if ("(".equals(token)) {
                                    // Read up to and including the closing bracket, then step back onto it.
                                    int position = styleReader.position;
                                    int limit = styleReader.limit;
                                    boolean closed = false;
                                    while (position < limit && !closed) {
                                        closed = ((char) styleReader.data[position]) == ')';
                                        position++;
                                    }
                                    position--;
                                    selector = styleReader.readString(position - styleReader.position, StandardCharsets.UTF_8).trim();
                                } else {
                                    selector = null;
                                }
                                if (!")".equals(CssParser.nextToken(styleReader, sb))) {
                                    selector = null;
                                }
                            }
                        } else {
                            selector = null;
                        }
                    } else {
                        selector = null;
                    }
                    // Ending here drops the failed rule and everything after it in this block, but
                    // keeps rules already closed.
                    if (selector == null || !"{".equals(CssParser.nextToken(styleReader, sb))) {
                        break;
                    }
                    // Starts from defaults: empty id, tag and voice, no classes, no colours. The
                    // int attributes are -1, which the declarations below overwrite only when they
                    // recognise a value.
                    CssStyle style = new CssStyle();
                    style.id = "";
                    style.tag = "";
                    style.classes = Collections.EMPTY_SET;
                    style.voice = "";
                    style.fontFamily = null;
                    style.hasColor = false;
                    style.hasBackgroundColor = false;
                    style.lineThrough = -1;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    if (!selector.isEmpty()) {
                        // 91 is '['. The bracketed part may set the voice, and the selector is cut
                        // before '[' whether or not the pattern matches.
                        int bracketIndex = selector.indexOf(91);
                        if (bracketIndex != -1) {
                            Matcher matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(bracketIndex));
                            if (matcher.matches()) {
                                String voice = matcher.group(1);
                                voice.getClass();
                                style.voice = voice;
                            }
                            selector = selector.substring(0, bracketIndex);
                        }
                        int apiLevel = DeviceInfo.apiLevel;
                        // Limit -1 keeps empty pieces. "v#x.a.b" gives tag "v", id "x" and classes
                        // {a, b}, while ".a" gives an empty tag and classes {a}.
                        String[] parts = selector.split("\\.", -1);
                        String first = parts[0];
                        int hashIndex = first.indexOf(35);
                        if (hashIndex != -1) {
                            style.tag = first.substring(0, hashIndex);
                            style.id = first.substring(hashIndex + 1);
                        } else {
                            style.tag = first;
                        }
                        if (parts.length > 1) {
                            int partCount = parts.length;
                            Checks.checkArgument(partCount <= parts.length);
                            String[] classes = Arrays.copyOfRange(parts, 1, partCount);
                            HashSet hashSet = new HashSet();
                            Collections.addAll(hashSet, classes);
                            style.classes = hashSet;
                        }
                    }
                    String token = null;
                    boolean blockEnded = false;
                    // Reads declarations until "}" or end of input; token keeps the last token so
                    // the rule can be checked for a proper close.
                    while (!blockEnded) {
                        int tokenStart = styleReader.position;
                        token = CssParser.nextToken(styleReader, sb);
                        blockEnded = token == null || "}".equals(token);
                        if (!blockEnded) {
                            // Rewinds to the token's start so the property name is read from the
                            // beginning.
                            styleReader.setPosition(tokenStart);
                            CssParser.skipBlanks(styleReader);
                            String property = CssParser.readName(styleReader, sb);
                            // A name not followed by ':' skips this declaration, and the loop
                            // resumes from the current position.
                            if (!property.isEmpty() && ":".equals(CssParser.nextToken(styleReader, sb))) {
                                CssParser.skipBlanks(styleReader);
                                StringBuilder valueBuilder = new StringBuilder();
                                String value = null;
                                // Joins value tokens until ';' or '}', rewinding so the terminator
                                // is read again. If input ends first, value stays null and the
                                // declaration is ignored.
                                while (true) {
                                    int partStart = styleReader.position;
                                    String part = CssParser.nextToken(styleReader, sb);
                                    if (part == null) {
                                        break;
                                    }
                                    if ("}".equals(part) || ";".equals(part)) {
                                        styleReader.setPosition(partStart);
                                        value = valueBuilder.toString();
                                        break;
                                    }
                                    valueBuilder.append(part);
                                }
                                if (value != null && !value.isEmpty()) {
                                    int endStart = styleReader.position;
                                    String end = CssParser.nextToken(styleReader, sb);
                                    // A declaration must end with ';' or with the closing brace, which is left for the block loop.
                                    boolean terminated = true;
                                    if (!";".equals(end)) {
                                        if ("}".equals(end)) {
                                            styleReader.setPosition(endStart);
                                        } else {
                                            // Anything other than ';' or '}' after the value drops
                                            // the declaration.
                                            terminated = false;
                                        }
                                    }
                                    if (terminated) {
                                        if ("color".equals(property)) {
                                            // Colours go through the CSS colour parser, and the
                                            // has-flags record that the property was present.
                                            style.color = CssColors.parse(value, true);
                                            style.hasColor = true;
                                        } else if ("background-color".equals(property)) {
                                            style.backgroundColor = CssColors.parse(value, true);
                                            style.hasBackgroundColor = true;
                                        } else if ("ruby-position".equals(property)) {
                                            if ("over".equals(value)) {
                                                // "over" gives 1 and "under" gives 2; any other
                                                // value leaves -1.
                                                style.rubyPosition = 1;
                                            } else if ("under".equals(value)) {
                                                style.rubyPosition = 2;
                                            }
                                        } else if ("text-combine-upright".equals(property)) {
                                            // True for "all" or any value starting with "digits".
                                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                        } else if ("text-decoration".equals(property)) {
                                            if ("underline".equals(value)) {
                                                style.underline = 1;
                                            }
                                        } else if ("font-family".equals(property)) {
                                            // Stored in ASCII lower case, so names compare without
                                            // case.
                                            style.fontFamily = AsciiText.toLowerCase(value);
                                        } else if ("font-weight".equals(property)) {
                                            if ("bold".equals(value)) {
                                                style.bold = 1;
                                            }
                                        } else if ("font-style".equals(property)) {
                                            if ("italic".equals(value)) {
                                                style.italic = 1;
                                            }
                                        } else if ("font-size".equals(property)) {
                                            // Group 2 must be %, em or px, giving units 3, 2 and
                                            // 1. If the pattern splits "150%" into "150" and "%",
                                            // the unit is 3 and fontSize is 150.
                                            Matcher sizeMatcher = CssParser.FONT_SIZE_PATTERN.matcher(AsciiText.toLowerCase(value));
                                            if (sizeMatcher.matches()) {
                                                String unit = sizeMatcher.group(2);
                                                unit.getClass();
                                                switch (unit) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        throw new IllegalStateException();
                                                }
                                                String size = sizeMatcher.group(1);
                                                size.getClass();
                                                style.fontSize = Float.parseFloat(size);
                                            } else {
                                                Logger.warn("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A rule is kept only when closed by "}"; one cut off by end of input is
                    // dropped.
                    if ("}".equals(token)) {
                        blockStyles.add(style);
                    }
                }
                // Rules are added after the block finishes, so cues see every rule of earlier
                // STYLE blocks.
                styles.addAll(blockStyles);
            } else if (blockType == 3) {
                Pattern headerPattern = CueParser.HEADER_PATTERN;
                Charset charset = StandardCharsets.UTF_8;
                String firstLine = reader.readLine(charset);
                CueInfo cueInfo;
                if (firstLine == null) {
                    cueInfo = null;
                } else {
                    Matcher matcher = headerPattern.matcher(firstLine);
                    // The first line is already the timing line, so the cue has no id.
                    if (matcher.matches()) {
                        cueInfo = CueParser.parseCue(null, matcher, reader, styles);
                    } else {
                        // The first line may be a cue id followed by the timing line.
                        cueInfo = null;
                        String secondLine = reader.readLine(charset);
                        if (secondLine != null) {
                            Matcher timingMatcher = headerPattern.matcher(secondLine);
                            if (timingMatcher.matches()) {
                                cueInfo = CueParser.parseCue(firstLine.trim(), timingMatcher, reader, styles);
                            }
                        }
                    }
                }
                // A block that matches neither layout is dropped without error, and the lines
                // already read stay consumed.
                if (cueInfo != null) {
                    cueInfos.add(cueInfo);
                }
            }
        }
        CueTimeline timeline = new CueTimeline(0);
        timeline.cues = Collections.unmodifiableList(new ArrayList(cueInfos));
        // Holds a start and end per cue, cue i at 2i and 2i + 1. Cues [1000, 2000] and [1500,
        // 3000] give [1000, 2000, 1500, 3000].
        timeline.times = new long[cueInfos.size() * 2];
        for (int i = 0; i < cueInfos.size(); i++) {
            CueInfo cueInfo = (CueInfo) cueInfos.get(i);
            int index = i * 2;
            long[] times = (long[]) timeline.times;
            times[index] = cueInfo.startTime;
            times[index + 1] = cueInfo.endTime;
        }
        long[] times = (long[]) timeline.times;
        // Sorted on a copy so times keeps cue order; the example above sorts to [1000, 1500, 2000,
        // 3000].
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        timeline.sortedTimes = sortedTimes;
        Arrays.sort(sortedTimes);
        CueOutput.emitCues(timeline, outputOptions, output);
    }

    public void putInfo(ItemHolder holder, HolderInfo info) {
        SimpleMap records = (SimpleMap) this.payload;
        // A holder without a record gets a pooled one; the post info is replaced and bit 8 set
        // without touching the other bits.
        HolderRecord record = (HolderRecord) records.get(holder);
        if (record == null) {
            record = HolderRecord.obtain();
            records.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    public void removeKey(ItemHolder holder) {
        LongSparseMap oldHolders = (LongSparseMap) this.extra;
        // Scans from the end and compares by identity; only the last matching entry is marked
        // deleted.
        int index = oldHolders.size() - 1;
        while (true) {
            if (index < 0) {
                break;
            }
            if (holder == oldHolders.valueAt(index)) {
                Object[] values = oldHolders.values;
                Object value = values[index];
                Object deleted = SparseSentinels.DELETED;
                // The slot is marked with the deleted sentinel instead of being removed, and
                // garbage is set so the map compacts later.
                if (value != deleted) {
                    values[index] = deleted;
                    oldHolders.garbage = true;
                }
                break;
            } else {
                index--;
            }
        }
        // The holder's record, if any, is cleared and released to the pool, as in takeFlag.
        HolderRecord record = (HolderRecord) ((SimpleMap) this.payload).remove(holder);
        if (record != null) {
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            HolderRecord.POOL.release(record);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // For tag 14, equal to a ValuePair whose first and second each match payload and extra by
        // equals, or are both null. Every other tag uses identity.
        switch (this.tag) {
            case 14:
                if (!(obj instanceof ValuePair)) {
                    return false;
                }
                ValuePair pair = (ValuePair) obj;
                Object otherFirst = pair.first;
                Object first = this.payload;
                if (otherFirst != first && (otherFirst == null || !otherFirst.equals(first))) {
                    return false;
                }
                Object otherSecond = pair.second;
                Object second = this.extra;
                return otherSecond == second || (otherSecond != null && otherSecond.equals(second));
            default:
                return super.equals(obj);
        }
    }

    @Override
    public String toString() {
        switch (this.tag) {
            case 8:
                return "DatabaseInfo(databaseId:" + ((DatabaseId) this.payload) + " host:firestore.googleapis.com)";
            case 14:
                // A payload "a" and extra 1 print as "Pair{a 1}".
                return "Pair{" + this.payload + " " + this.extra + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public int hashCode() {
        switch (this.tag) {
            case 14:
                int secondHash = 0;
                Object first = this.payload;
                int firstHash = first == null ? 0 : first.hashCode();
                Object second = this.extra;
                if (second != null) {
                    secondHash = second.hashCode();
                }
                // XOR of both hashes, null counting as 0, so a null payload with extra x hashes to
                // x.hashCode().
                return firstHash ^ secondHash;
            default:
                return super.hashCode();
        }
    }

    public byte[] serialize(EventMessage message) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.extra;
        Object stream = this.payload;
        ((ByteArrayOutputStream) stream).reset();
        try {
            // Lays out scheme id, 0, value, 0, duration and id as 8-byte big-endian longs, then
            // the data. writeBytes keeps only the low byte of each char.
            dataOutputStream.writeBytes(message.schemeId);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(message.value);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(message.duration);
            dataOutputStream.writeLong(message.id);
            dataOutputStream.write(message.data);
            // Flushes before toByteArray so no buffered bytes are missing from the result.
            dataOutputStream.flush();
            return ((ByteArrayOutputStream) stream).toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
