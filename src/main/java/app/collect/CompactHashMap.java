/*
 * Stores key-value pairs in dense parallel arrays: keys, values and entries hold the pairs in
 * slots 0..size-1, and table maps each hash bucket to a 1-based slot index, with 0 meaning empty.
 * Each entries value packs the key's hash bits above the table mask with the 1-based index of the
 * next slot in the same bucket chain below it. metadata keeps log2 of the table size in its low
 * five bits and a change counter above, bumped by 32 when pairs are added or removed; before the
 * first put it holds the expected size instead. When a chain reaches nine links, all pairs move
 * into a LinkedHashMap kept in table, and get, put, remove, containsKey, containsValue, size and
 * clear then forward to it.
 */
package app.collect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.ads.sdk.RangeUtil;
import app.base.Checks;
import app.common.HashTables;
import app.common.PresenterHelper;

public final class CompactHashMap extends AbstractMap implements Serializable {
    /**
     * Sentinel returned by removeByKey for an absent key, so it is told apart from a stored null
     * value.
     */
    public static final Object NOT_FOUND = new Object();
    public transient MapView entrySetView;
    public transient int[] entries;
    public transient Object[] keys;
    public transient MapView keySetView;
    public transient int metadata;
    public transient int size;
    /**
     * A byte[], short[] or int[] of bucket heads from HashTables.createTable, a LinkedHashMap once
     * the map has switched to a delegate, or null before the first put.
     */
    public transient Object table;
    public transient Object[] values;
    public transient ValuesView valuesView;

    /**
     * Returns the LinkedHashMap held in table after a chain overflow, or null while table is the
     * bucket array or unset.
     */
    public final Map delegate() {
        Object table = this.table;
        if (table instanceof Map) {
            return (Map) table;
        }
        return null;
    }

    /**
     * Returns the 0-based slot of key, or -1. The bucket's chain is walked comparing the stored
     * hash prefix first, so equals runs only on entries whose upper hash bits match; next bits of
     * 0 end the chain.
     */
    public final int indexOf(Object key) {
        if (isUninitialized()) {
            return -1;
        }
        int hash = Checks.hash(key);
        // With metadata's low bits at 3, mask is 7: the bucket is hash & 7, and hash & ~7 is the
        // prefix stored in each entry.
        int mask = (1 << (this.metadata & 31)) - 1;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTables.tableGet(hash & mask, table);
        if (next == 0) {
            return -1;
        }
        int prefixMask = ~mask;
        int hashPrefix = hash & prefixMask;
        do {
            int entryIndex = next - 1;
            int entry = getEntries()[entryIndex];
            if ((entry & prefixMask) == hashPrefix && PresenterHelper.equal(key, keyAt(entryIndex))) {
                return entryIndex;
            }
            next = entry & mask;
        } while (next != 0);
        return -1;
    }

    /**
     * Fills the hole at index dstIndex by moving the last entry into it, keeping entries dense in
     * 0..size-1. mask is the table mask, and size must not yet be decremented.
     */
    public final void removeEntry(int dstIndex, int mask) {
        Object table = this.table;
        Objects.requireNonNull(table);
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int lastIndex = size() - 1;
        // When the hole is already the last slot nothing has to move, so the slot is only cleared.
        if (dstIndex >= lastIndex) {
            keys[dstIndex] = null;
            values[dstIndex] = null;
            entries[dstIndex] = 0;
            return;
        }
        Object movedKey = keys[lastIndex];
        keys[dstIndex] = movedKey;
        values[dstIndex] = values[lastIndex];
        keys[lastIndex] = null;
        values[lastIndex] = null;
        entries[dstIndex] = entries[lastIndex];
        entries[lastIndex] = 0;
        // The moved entry's bucket is recomputed from its key's hash to find the link that still
        // points at its old slot.
        int tableIndex = Checks.hash(movedKey) & mask;
        int next = HashTables.tableGet(tableIndex, table);
        // lastNext is the moved entry's old 1-based index. Whichever link pointed at it, either a
        // bucket head or a predecessor's next bits, is redirected to dstIndex + 1.
        int lastNext = lastIndex + 1;
        if (next == lastNext) {
            HashTables.tableSet(tableIndex, table, dstIndex + 1);
            return;
        }
        while (true) {
            int entryIndex = next - 1;
            int entry = entries[entryIndex];
            int entryNext = entry & mask;
            if (entryNext == lastNext) {
                // Only the predecessor's next bits change and its hash prefix is kept: with mask
                // 7, an entry 0x2D pointing at old slot 5 and dstIndex 1, it becomes 0x28 | 2 =
                // 0x2A.
                entries[entryIndex] = ((dstIndex + 1) & mask) | (entry & (~mask));
                return;
            }
            next = entryNext;
        }
    }

    /**
     * Works on the array form only and returns NOT_FOUND when the key is absent or nothing is
     * allocated, so a stored null value is still distinguishable from a missing key.
     */
    public final Object removeByKey(Object key) {
        if (isUninitialized()) {
            return NOT_FOUND;
        }
        int mask = (1 << (this.metadata & 31)) - 1;
        Object table = this.table;
        Objects.requireNonNull(table);
        int index = HashTables.findAndRemove(key, null, mask, table, getEntries(), getKeys(), null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object oldValue = valueAt(index);
        // removeEntry reads size() - 1 as the last slot, so it must run before size is
        // decremented.
        removeEntry(index, mask);
        this.size--;
        this.metadata += 32;
        return oldValue;
    }

    public void clear() {
        if (isUninitialized()) {
            return;
        }
        this.metadata += 32;
        Map delegate = delegate();
        if (delegate != null) {
            // The size is read before delegate.clear empties it; the map returns to the
            // unallocated state, and the next put reads this metadata as its expected size.
            this.metadata = RangeUtil.clamp(size(), 3);
            delegate.clear();
            this.table = null;
            this.size = 0;
            return;
        }
        // Array mode keeps the allocated arrays and zeroes only the used slots and all bucket
        // heads, so the map refills without reallocating.
        Arrays.fill(getKeys(), 0, this.size, null);
        Arrays.fill(getValues(), 0, this.size, null);
        Object table = this.table;
        Objects.requireNonNull(table);
        // The table may be any of three element widths; zero in each marks an empty bucket.
        if (table instanceof byte[]) {
            Arrays.fill((byte[]) table, (byte) 0);
        } else if (table instanceof short[]) {
            Arrays.fill((short[]) table, (short) 0);
        } else {
            Arrays.fill((int[]) table, 0);
        }
        Arrays.fill(getEntries(), 0, this.size, 0);
        this.size = 0;
    }

    public boolean containsKey(Object key) {
        Map delegate = delegate();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    public boolean containsValue(Object value) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.containsValue(value);
        }
        // A linear scan over the dense slots 0..size-1, as there is no index by value.
        for (int i = 0; i < this.size; i++) {
            if (PresenterHelper.equal(value, valueAt(i))) {
                return true;
            }
        }
        return false;
    }

    public Set entrySet() {
        Set set = this.entrySetView;
        if (set != null) {
            return set;
        }
        // The view is created on first use and cached in a transient field; MapView gets 0 here
        // for the entry view and 1 in keySet for the key view.
        MapView mapView = new MapView(this, 0);
        this.entrySetView = mapView;
        return mapView;
    }

    public Object get(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        // A null result covers both a missing key and a stored null value; containsKey tells them
        // apart.
        if (index == -1) {
            return null;
        }
        return valueAt(index);
    }

    // Rehashes every entry into a new table of the given capacity and returns the new mask.
    public final int resizeTable(int oldMask, int newCapacity, int newHash, int newIndex) {
        Object newTable = HashTables.createTable(newCapacity);
        int newMask = newCapacity - 1;
        // newIndex and newHash are the index and hash of the entry to add. Its bucket is seeded first,
        // so rehashed entries chain ahead of it.
        if (newIndex != 0) {
            HashTables.tableSet(newHash & newMask, newTable, newIndex + 1);
        }
        Object oldTable = this.table;
        Objects.requireNonNull(oldTable);
        int[] entries = getEntries();
        for (int oldTableIndex = 0; oldTableIndex <= oldMask; oldTableIndex++) {
            int oldEntry;
            // Each old chain is walked and every entry is pushed onto the head of its new bucket,
            // so entries that share a new bucket are chained in reverse of the order they are met.
            for (int oldNext = HashTables.tableGet(oldTableIndex, oldTable); oldNext != 0; oldNext = oldEntry & oldMask) {
                int entryIndex = oldNext - 1;
                oldEntry = entries[entryIndex];
                // The full hash is rebuilt from the stored prefix plus the old bucket, which
                // supplies the low bits. Example: oldMask 3, prefix 0x18 and bucket 2 give hash
                // 0x1A; with newMask 15 it lands in bucket 0xA and stores prefix 0x10.
                int hash = (~oldMask & oldEntry) | oldTableIndex;
                int newTableIndex = hash & newMask;
                int newNext = HashTables.tableGet(newTableIndex, newTable);
                HashTables.tableSet(newTableIndex, newTable, oldNext);
                entries[entryIndex] = (~newMask & hash) | (newNext & newMask);
            }
        }
        this.table = newTable;
        // The low five bits become log2 of the new capacity while the change counter is kept: for
        // newMask 15, 32 - numberOfLeadingZeros(15) = 4.
        this.metadata = (32 - Integer.numberOfLeadingZeros(newMask)) & 31 | (this.metadata & -32);
        return newMask;
    }

    public Set keySet() {
        Set set = this.keySetView;
        if (set != null) {
            return set;
        }
        MapView mapView = new MapView(this, 1);
        this.keySetView = mapView;
        return mapView;
    }

    public Object put(Object key, Object value) {
        int newCapacity;
        // The first put allocates a power-of-two table of at least 4 buckets that exceeds the
        // expected size held in metadata, and entry arrays of exactly that size. Example: expected
        // size 5 gives max 6, highestOneBit 4, raised to 8, so 8 buckets and low bits 3.
        if (isUninitialized()) {
            Checks.checkState("Arrays already allocated", isUninitialized());
            int expectedSize = this.metadata;
            int max = Math.max(expectedSize + 1, 2);
            int highestOneBit = Integer.highestOneBit(max);
            if (max > ((int) (1.0d * highestOneBit))) {
                highestOneBit <<= 1;
                // Shifting past the top bit gives a non-positive value, so the capacity is capped
                // at 2^30.
                if (highestOneBit <= 0) {
                    highestOneBit = 1073741824;
                }
            }
            int tableSize = Math.max(4, highestOneBit);
            this.table = HashTables.createTable(tableSize);
            this.metadata = (32 - Integer.numberOfLeadingZeros(tableSize - 1)) & 31 | (this.metadata & -32);
            this.entries = new int[expectedSize];
            this.keys = new Object[expectedSize];
            this.values = new Object[expectedSize];
        }
        // A delegate may already exist from an earlier chain overflow; the arrays are then gone
        // and the call forwards.
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        // A new pair always goes into slot size, appended after the existing dense slots.
        int newEntryIndex = this.size;
        int newSize = newEntryIndex + 1;
        int hash = Checks.hash(key);
        int mask = (1 << (this.metadata & 31)) - 1;
        int tableIndex = hash & mask;
        Object table = this.table;
        Objects.requireNonNull(table);
        int next = HashTables.tableGet(tableIndex, table);
        // For an empty bucket the head points at the new slot, unless the count would exceed the
        // mask; then the table grows 4x while the mask is under 32 and 2x after, and resizeTable
        // seeds the bucket. Example: mask 7 and newSize 8 grow the table to 32.
        if (next == 0) {
            if (newSize > mask) {
                mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
            } else {
                HashTables.tableSet(tableIndex, table, newSize);
            }
        } else {
            int prefixMask = ~mask;
            int hashPrefix = hash & prefixMask;
            // chainLength counts chain links walked. At 9 the map switches to a delegate instead of
            // extending the chain.
            int chainLength = 0;
            while (true) {
                int entryIndex = next - 1;
                int entry = entries[entryIndex];
                // An existing key only has its value replaced and the old one returned; size and
                // the change counter stay unchanged.
                if ((entry & prefixMask) == hashPrefix && PresenterHelper.equal(key, keys[entryIndex])) {
                    Object oldValue = values[entryIndex];
                    values[entryIndex] = value;
                    return oldValue;
                }
                int entryNext = entry & mask;
                chainLength++;
                if (entryNext != 0) {
                    next = entryNext;
                } else if (chainLength >= 9) {
                    // Too many collisions in one bucket: move everything into a LinkedHashMap delegate.
                    int currentMask = (1 << (this.metadata & 31)) - 1;
                    int delegateCapacity = currentMask + 1;
                    LinkedHashMap linkedHashMap = new LinkedHashMap(delegateCapacity, 1.0f);
                    // Pairs are copied in slot order, which is insertion order except where
                    // removeEntry moved the last pair into a hole.
                    int i = isEmpty() ? -1 : 0;
                    while (true) {
                        if (i < 0) {
                            break;
                        }
                        linkedHashMap.put(keyAt(i), valueAt(i));
                        i++;
                        if (i >= this.size) {
                            i = -1;
                        }
                    }
                    // From here table holds the LinkedHashMap, the entry arrays are dropped, and
                    // the forwarding methods route to it through delegate().
                    this.table = linkedHashMap;
                    this.entries = null;
                    this.keys = null;
                    this.values = null;
                    this.metadata += 32;
                    return linkedHashMap.put(key, value);
                } else if (newSize > mask) {
                    mask = resizeTable(mask, (mask + 1) * (mask < 32 ? 4 : 2), hash, newEntryIndex);
                    break;
                } else {
                    // Appends the new slot at the chain's tail by writing its 1-based index into
                    // the last entry's next bits, keeping that entry's hash prefix.
                    entries[entryIndex] = (newSize & mask) | (entry & prefixMask);
                    break;
                }
            }
        }
        // Entry arrays grow by half their length (at least 1), with the lowest bit set and a cap
        // of 2^30 - 1: length 4 becomes 7, and length 0 becomes 1.
        int length = getEntries().length;
        if (newSize > length && (newCapacity = Math.min(1073741823, (Math.max(1, length >>> 1) + length) | 1)) != length) {
            this.entries = Arrays.copyOf(getEntries(), newCapacity);
            this.keys = Arrays.copyOf(getKeys(), newCapacity);
            this.values = Arrays.copyOf(getValues(), newCapacity);
        }
        // The new entry stores only its hash prefix, with next bits 0, which marks the end of its
        // chain.
        getEntries()[newEntryIndex] = (mask & 0) | (hash & (~mask));
        getKeys()[newEntryIndex] = key;
        getValues()[newEntryIndex] = value;
        this.size = newSize;
        this.metadata += 32;
        return null;
    }

    public Object remove(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.remove(key);
        }
        // NOT_FOUND is mapped to null, as Map.remove returns for an absent key.
        Object removed = removeByKey(key);
        return removed == NOT_FOUND ? null : removed;
    }

    public int size() {
        Map delegate = delegate();
        return delegate != null ? delegate.size() : this.size;
    }

    public Collection values() {
        ValuesView valuesView = this.valuesView;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView newValuesView = new ValuesView(this);
        this.valuesView = newValuesView;
        return newValuesView;
    }

    /**
     * Stores the expected size in metadata without allocating anything; the arrays are created by
     * the first put, and a negative size throws.
     */
    public CompactHashMap(int expectedSize) {
        boolean nonNegative;
        if (expectedSize >= 0) {
            nonNegative = true;
        } else {
            nonNegative = false;
        }
        if (nonNegative) {
            this.metadata = RangeUtil.clamp(expectedSize, 1);
            return;
        }
        throw new IllegalArgumentException("Expected size must be >= 0");
    }

    public CompactHashMap() {
        // Uses the same lazy setup, with 3 passed through RangeUtil.clamp as the expected size.
        this.metadata = RangeUtil.clamp(3, 1);
    }

    // The fields are transient, so the entries are written and read one by one: the count, then
    // each key and value.
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeInt(size());
        for (Object entry : entrySet()) {
            stream.writeObject(((Map.Entry) entry).getKey());
            stream.writeObject(((Map.Entry) entry).getValue());
        }
    }

    /**
     * After defaultReadObject every transient field is null or zero, so the map is unallocated,
     * and the first replayed put reads metadata, set from the count, as its expected size.
     */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int count = stream.readInt();
        this.metadata = RangeUtil.clamp(count, 1);
        for (int i = 0; i < count; i++) {
            put(stream.readObject(), stream.readObject());
        }
    }

    public final Object keyAt(int index) {
        return getKeys()[index];
    }

    /**
     * True before the first put and after clear in delegate mode; a map holding a delegate counts
     * as initialized.
     */
    public final boolean isUninitialized() {
        return this.table == null;
    }

    /**
     * Throws NullPointerException when the arrays are null, in delegate or unallocated state;
     * callers in this class check delegate() or isUninitialized() first.
     */
    public final int[] getEntries() {
        int[] entries = this.entries;
        Objects.requireNonNull(entries);
        return entries;
    }

    public final Object[] getKeys() {
        Object[] keys = this.keys;
        Objects.requireNonNull(keys);
        return keys;
    }

    public final Object[] getValues() {
        Object[] values = this.values;
        Objects.requireNonNull(values);
        return values;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final Object valueAt(int index) {
        return getValues()[index];
    }
}
