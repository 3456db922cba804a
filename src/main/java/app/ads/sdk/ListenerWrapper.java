/*
 * Acts as a task-queue completion callback, a string splitter, a flag lookup, a builder of two
 * provider lists, a poster to a Handler, a source of track-selection candidates or an event
 * dispatcher, depending on the constructor. The completion callbacks share the TaskQueue monitor
 * with DelegatingAdListener.notifyListenersOnDismiss. Candidate building derives a pixel limit
 * from the viewport and the group's first format, then marks that format as within or beyond it.
 */
package app.ads.sdk;

import android.graphics.Point;
import android.media.MediaCodec;
import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * One class serves several unrelated roles. The action field records which constructor ran, and
 * first and second mean different things for each action. Only accept switches on action; the
 * other methods assume the matching constructor was used.
 */
public final class ListenerWrapper implements CompletionCallback, ListenerEvent, QueueCallback, CandidateFactory {
    public final int action;
    public Object first;
    public Object second;

    public ListenerWrapper() {
        this.action = 6;
    }

    /**
     * In action 0 this is the completion callback for one queued task. Second is the queue, and
     * its monitor guards current, pending and state.
     */
    public ListenerWrapper(TaskQueue queue, QueuedTask task) {
        this.action = 0;
        this.first = task;
        this.second = queue;
    }

    /**
     * Any action can be given here. Accept's cases 1, 8, 9 and 10 and buildCandidates, which
     * expects first to be SelectionParams and second an int array, read fields set this way.
     */
    public ListenerWrapper(Object first, int action, Object second) {
        this.action = action;
        this.first = first;
        this.second = second;
    }

    public ListenerWrapper(ValueSource source) {
        this.action = 2;
        this.second = source;
    }

    public ListenerWrapper(SplitStrategy strategy) {
        this.action = 3;
        this.second = strategy;
        this.first = RejectAllCharMatcher.INSTANCE;
    }

    /**
     * Keeps the matching snapshot for each key in flags, in flags' order; getClass throws
     * NullPointerException when snapshots lacks a key, so every flag needs an entry.
     */
    public ListenerWrapper(final FlagSet flags, SparseArray<EventSnapshot> snapshots) {
        this.action = 7;
        this.first = flags;
        SparseArray<EventSnapshot> selected = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            final int key = flags.keyAt(i);
            EventSnapshot snapshot = (EventSnapshot) snapshots.get(key);
            snapshot.getClass();
            selected.append(key, snapshot);
        }
        this.second = selected;
    }

    /**
     * Holds two lists: addLastChild appends to first, addFirstChild appends to second, and build
     * passes first then second to ProviderSet.
     */
    public ListenerWrapper(int firstCapacity, int secondCapacity) {
        this.action = 4;
        this.first = alloc.Allocations.create(firstCapacity);
        this.second = alloc.Allocations.create(secondCapacity);
    }

    /**
     * Pairs the crypto info with a fresh Pattern of zero encrypted and zero skipped blocks.
     */
    public ListenerWrapper(MediaCodec.CryptoInfo cryptoInfo) {
        this.action = 5;
        this.first = cryptoInfo;
        this.second = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static ListenerWrapper wrap(CharPattern pattern) {
        return new ListenerWrapper(new TaggedAction(pattern, 26));
    }

    public final void addFirstChild(InstanceProvider provider) {
        ((List) this.second).add(provider);
    }

    public final void addLastChild(InstanceProvider provider) {
        ((List) this.first).add(provider);
    }

    public final ProviderSet build() {
        return new ProviderSet((List) this.first, (List) this.second);
    }

    /**
     * Needs action 7 and reads the flag's bit from the FlagSet given at construction.
     */
    public final boolean isSet(int flag) {
        return ((FlagSet) this.first).flags.get(flag);
    }

    public final List toList(CharSequence charSequence) {
        // A null sequence throws NullPointerException here; each piece must be a String, and the
        // returned list cannot be modified.
        charSequence.getClass();
        Iterator iterator = iterate(charSequence);
        ArrayList list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add((String) iterator.next());
        }
        return Collections.unmodifiableList(list);
    }

    public final Iterator iterate(CharSequence charSequence) {
        return ((SplitStrategy) this.second).iterator(this, charSequence);
    }

    public final void post(stats.Counters counters) {
        // takes the counters' lock once before posting
        synchronized (counters) {
        }
        // With a null handler nothing is posted; otherwise a TaggedRunnable tagged 1 carrying this
        // wrapper and the counters runs on the handler's thread.
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new TaggedRunnable(this, counters, 1));
        }
    }

    @Override
    public final ItemList buildCandidates(int rendererIndex, TrackGroup group, int[] supports) {
        ReversibleComparator reversibleComparator = TrackOrderings.DEFAULT;
        SelectionParams params = (SelectionParams) this.first;
        int support = ((int[]) this.second)[rendererIndex];
        int viewportWidth = ((ViewportParams) params).viewportWidth;
        int viewportHeight;
        int maxPixels;
        // A limit applies only when both viewport sides are bounded; otherwise maxPixels stays
        // Integer.MAX_VALUE and the format counts as within it.
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = ((ViewportParams) params).viewportHeight) != Integer.MAX_VALUE) {
            int index = 0;
            int minPixels = Integer.MAX_VALUE;
            // runs once, for the format at index 0
            while (true) {
                group.getClass();
                if (index > 0) {
                    break;
                }
                TrackFormat format = group.formats[0];
                int width = format.width;
                // A format with a side of zero or less leaves minPixels at Integer.MAX_VALUE, so
                // no limit results.
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int limitHeight;
                        int limitWidth;
                        // When rotation is allowed and the format and the viewport differ in
                        // orientation, the viewport sides are swapped, so a 1080x1920 format in a
                        // 1280x720 viewport is fitted against 720x1280.
                        if (params.allowRotation && (width <= height ? 0 : 1) != (viewportWidth <= viewportHeight ? 0 : 1)) {
                            limitHeight = viewportWidth;
                            limitWidth = viewportHeight;
                        } else {
                            limitWidth = viewportWidth;
                            limitHeight = viewportHeight;
                        }
                        int scaledByHeight = width * limitHeight;
                        int scaledByWidth = height * limitWidth;
                        Point size;
                        // Cross-multiplying compares aspect ratios. If the format is at least as
                        // wide relative to the limit, its width fills limitWidth and its height is
                        // scaled with ceiling division; for 1280x720 in 1000x1000, 1,280,000 >=
                        // 720,000, so the height is (720,000 + 1,279) / 1,280 = 563 and the size
                        // is 1000x563.
                        if (scaledByHeight >= scaledByWidth) {
                            int level = Platform.level;
                            int scaledHeight = (scaledByWidth + width - 1) / width;
                            size = new Point(limitWidth, scaledHeight);
                        } else {
                            int level = Platform.level;
                            int scaledWidth = (scaledByHeight + height - 1) / height;
                            size = new Point(scaledWidth, limitHeight);
                        }
                        int formatWidth = format.width;
                        int pixels = formatWidth * height;
                        // Each side must reach 98% of the fitted size, truncated; 1920x1080 fitted
                        // to 1280x720 needs 1254 and 705, meets both, and sets minPixels to
                        // 2,073,600.
                        if (formatWidth >= (int) (size.x * 0.98F) && height >= (int) (size.y * 0.98F) && pixels < minPixels) {
                            minPixels = pixels;
                        }
                    }
                }
                index = 1;
            }
            maxPixels = minPixels;
        } else {
            maxPixels = Integer.MAX_VALUE;
        }
        Object[] items = new Object[4];
        int index = 0;
        int count = 0;
        while (true) {
            group.getClass();
            if (index > 0) {
                return ItemLists.fromArray(count, items);
            }
            TrackFormat format = group.formats[0];
            int width = format.width;
            int height;
            int pixels;
            // A side of -1 marks an unknown size, and such a format is within the limit only when
            // no limit applies.
            if (width != -1 && (height = format.height) != -1) {
                pixels = width * height;
            } else {
                pixels = -1;
            }
            boolean withinLimit = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
            int formatSupport = supports[0];
            TrackCandidate candidate = new TrackCandidate(rendererIndex, group, params, formatSupport, withinLimit);
            int newCount = count + 1;
            int length = items.length;
            // The array starts at four slots and grows through ArraySizing.grow when full; the
            // returned list holds count candidates.
            if (length < newCount) {
                items = Arrays.copyOf(items, ArraySizing.grow(length, newCount));
            }
            items[count] = candidate;
            count = newCount;
            index = 1;
        }
    }

    @Override
    public final void accept(Object observer) {
        // Cases 1 and 10 call the observer, while 8, 9 and default only cast it, throwing
        // ClassCastException for anything that is not an EventListener.
        switch (this.action) {
            case 1:
                EventRecord record = (EventRecord) this.first;
                ((ErrorObserver) observer).onError((EventSource) record.source, record.data, (Throwable) this.second);
                break;
            case 8: {
                // only checks the listener's type
                EventListener listener = (EventListener) observer;
                break;
            }
            case 9: {
                EventListener listener = (EventListener) observer;
                break;
            }
            case 10:
                ((EventListener) observer).onEvents((EventSnapshot) this.first, (EventDetails) this.second);
                break;
            default: {
                EventListener listener = (EventListener) observer;
                break;
            }
        }
    }

    @Override
    public final void onFailure(Throwable error) {
        // A failed task is dropped: current is cleared, the task is not put back and no next task
        // is started.
        synchronized (((TaskQueue) this.second)) {
            ((TaskQueue) this.second).current = null;
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // The cast accepts only null or a Void, so any other value throws ClassCastException.
        Void result = (Void) value;
        synchronized (((TaskQueue) this.second)) {
            ((TaskQueue) this.second).current = null;
            ((TaskQueue) this.second).pending.addFirst((QueuedTask) this.first);
            // The task goes back to the head of pending, and runNext is called only once
            // notifyListenersOnDismiss has set state to 1; before that, nothing further runs from
            // here.
            if (((TaskQueue) this.second).state == 1) {
                ((TaskQueue) this.second).runNext();
            }
        }
    }

    /**
     * Sets first to the handler that post reads and second to the renderer listener.
     */
    public ListenerWrapper(Handler handler, RendererListener listener) {
        this.action = 12;
        this.first = handler;
        this.second = listener;
    }
}
