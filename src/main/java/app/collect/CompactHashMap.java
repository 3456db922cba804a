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

/**
 * Hash map that keeps entries densely in the parallel arrays keys, values and entries. table holds
 * 1-based indices of chain heads, with 0 meaning an empty bucket. Each entries slot packs the hash
 * bits above the mask with the 1-based index of the next entry in its chain.
 */
public final class CompactHashMap extends AbstractMap implements Serializable {
    /**
     * Returned by removeByKey for an absent key, so a stored null value can still be told apart.
     */
    public static final Object NOT_FOUND = new Object();
    public transient MapView entrySetView;
    public transient int[] entries;
    public transient Object[] keys;
    public transient MapView keySetView;
    /**
     * Before allocation this holds the sizing value read by put. Afterwards the low 5 bits are the
     * table's hash bit count (mask = 2^bits - 1), and each structural change adds 32 above them.
     */
    public transient int metadata;
    public transient int size;
    public transient Object table;
    public transient Object[] values;
    public transient ValuesView valuesView;

    public final Map delegate() {
        Object obj = this.table;
        if (obj instanceof Map) {
            return (Map) obj;
        }
        return null;
    }

    /**
     * Returns the array index of the key, or -1. Stored high hash bits are compared first, so
     * equals runs only on likely matches.
     */
    public final int indexOf(Object obj) {
        if (isUninitialized()) {
            return -1;
        }
        int M = Checks.hash(obj);
        int i10 = (1 << (this.metadata & 31)) - 1;
        Object obj2 = this.table;
        Objects.requireNonNull(obj2);
        int i02 = HashTables.tableGet(M & i10, obj2);
        if (i02 == 0) {
            return -1;
        }
        int i11 = ~i10;
        int i12 = M & i11;
        do {
            int i13 = i02 - 1;
            int i14 = getEntries()[i13];
            if ((i14 & i11) == i12 && PresenterHelper.equal(obj, keyAt(i13))) {
                return i13;
            }
            i02 = i14 & i10;
        } while (i02 != 0);
        return -1;
    }

    /**
     * Fills the hole at index i10 by moving the last entry into it, keeping entries dense in
     * 0..size-1. i11 is the table mask, and size must not yet be decremented.
     */
    public final void removeEntry(int i10, int i11) {
        Object obj = this.table;
        Objects.requireNonNull(obj);
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int size = size() - 1;
        if (i10 >= size) {
            keys[i10] = null;
            values[i10] = null;
            entries[i10] = 0;
            return;
        }
        Object obj2 = keys[size];
        keys[i10] = obj2;
        values[i10] = values[size];
        keys[size] = null;
        values[size] = null;
        entries[i10] = entries[size];
        entries[size] = 0;
        int M = Checks.hash(obj2) & i11;
        int i02 = HashTables.tableGet(M, obj);
        // i12 is the moved entry's old 1-based index. Whichever link pointed at it, either a
        // bucket head or a predecessor's next bits, is redirected to i10 + 1.
        int i12 = size + 1;
        if (i02 == i12) {
            HashTables.tableSet(M, obj, i10 + 1);
            return;
        }
        while (true) {
            int i13 = i02 - 1;
            int i14 = entries[i13];
            int i15 = i14 & i11;
            if (i15 == i12) {
                // Only the next bits change; the stored high hash bits are kept.
                entries[i13] = ((i10 + 1) & i11) | (i14 & (~i11));
                return;
            }
            i02 = i15;
        }
    }

    public final Object removeByKey(Object obj) {
        if (isUninitialized()) {
            return NOT_FOUND;
        }
        int i10 = (1 << (this.metadata & 31)) - 1;
        Object obj2 = this.table;
        Objects.requireNonNull(obj2);
        int b02 = HashTables.findAndRemove(obj, null, i10, obj2, getEntries(), getKeys(), null);
        if (b02 == -1) {
            return NOT_FOUND;
        }
        Object valueAt = valueAt(b02);
        removeEntry(b02, i10);
        this.size--;
        this.metadata += 32;
        return valueAt;
    }

    public void clear() {
        if (isUninitialized()) {
            return;
        }
        this.metadata += 32;
        Map delegate = delegate();
        if (delegate != null) {
            // With table set to null below, the map counts as uninitialized again and metadata is
            // back to a sizing value for the next put.
            this.metadata = RangeUtil.clamp(size(), 3);
            delegate.clear();
            this.table = null;
            this.size = 0;
            return;
        }
        // Only the first size slots can be occupied; nulling them releases the references.
        Arrays.fill(getKeys(), 0, this.size, (Object) null);
        Arrays.fill(getValues(), 0, this.size, (Object) null);
        Object obj = this.table;
        Objects.requireNonNull(obj);
        // The table may be a byte, short or int array. Zero means an empty bucket in each.
        if (obj instanceof byte[]) {
            Arrays.fill((byte[]) obj, (byte) 0);
        } else if (obj instanceof short[]) {
            Arrays.fill((short[]) obj, (short) 0);
        } else {
            Arrays.fill((int[]) obj, 0);
        }
        Arrays.fill(getEntries(), 0, this.size, 0);
        this.size = 0;
    }

    public boolean containsKey(Object obj) {
        Map delegate = delegate();
        return delegate != null ? delegate.containsKey(obj) : indexOf(obj) != -1;
    }

    public boolean containsValue(Object obj) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.containsValue(obj);
        }
        for (int i10 = 0; i10 < this.size; i10++) {
            if (PresenterHelper.equal(obj, valueAt(i10))) {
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
        MapView mapView = new MapView(this, 0);
        this.entrySetView = mapView;
        return mapView;
    }

    public Object get(Object obj) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.get(obj);
        }
        int indexOf = indexOf(obj);
        if (indexOf == -1) {
            return null;
        }
        return valueAt(indexOf);
    }

    // Rehashes every entry into a new table of the given capacity and returns the new mask.
    public final int resizeTable(int i10, int i11, int i12, int i13) {
        Object obj = HashTables.createTable(i11);
        int i14 = i11 - 1;
        // i13 is the index of the entry being added and i12 its hash. Its bucket is seeded first,
        // so rehashed entries chain ahead of it.
        if (i13 != 0) {
            HashTables.tableSet(i12 & i14, obj, i13 + 1);
        }
        Object obj2 = this.table;
        Objects.requireNonNull(obj2);
        int[] entries = getEntries();
        for (int i15 = 0; i15 <= i10; i15++) {
            int i16;
            for (int i02 = HashTables.tableGet(i15, obj2); i02 != 0; i02 = i16 & i10) {
                int i17 = i02 - 1;
                i16 = entries[i17];
                // Rebuilds the hash bits known so far from the stored high bits plus the old
                // bucket number. It then re-splits them for the new mask and pushes the entry onto
                // its new bucket's head.
                int i18 = (~i10 & i16) | i15;
                int i19 = i18 & i14;
                int i03 = HashTables.tableGet(i19, obj);
                HashTables.tableSet(i19, obj, i02);
                entries[i17] = (~i14 & i18) | (i03 & i14);
            }
        }
        this.table = obj;
        // The low 5 bits become the new mask's bit count, e.g. mask 15 gives 4. The modification
        // count in the upper bits is kept.
        this.metadata = (32 - Integer.numberOfLeadingZeros(i14)) & 31 | (this.metadata & -32);
        return i14;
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

    public Object put(Object obj, Object obj2) {
        int min;
        if (isUninitialized()) {
            Checks.checkState("Arrays already allocated", isUninitialized());
            int i10 = this.metadata;
            // Rounds the expected size plus one up to a power of two, at least 4: expected 3 gives
            // 4, expected 12 gives 16. The arrays get exactly the expected length.
            int max = Math.max(i10 + 1, 2);
            int highestOneBit = Integer.highestOneBit(max);
            if (max > ((int) (1.0d * highestOneBit))) {
                highestOneBit <<= 1;
                // Doubling overflowed, so the table size is capped at 2^30.
                if (highestOneBit <= 0) {
                    highestOneBit = 1073741824;
                }
            }
            int max2 = Math.max(4, highestOneBit);
            this.table = HashTables.createTable(max2);
            this.metadata = (32 - Integer.numberOfLeadingZeros(max2 - 1)) & 31 | (this.metadata & -32);
            this.entries = new int[i10];
            this.keys = new Object[i10];
            this.values = new Object[i10];
        }
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.put(obj, obj2);
        }
        int[] entries = getEntries();
        Object[] keys = getKeys();
        Object[] values = getValues();
        int i11 = this.size;
        int i12 = i11 + 1;
        int M = Checks.hash(obj);
        int i13 = (1 << (this.metadata & 31)) - 1;
        int i14 = M & i13;
        Object obj3 = this.table;
        Objects.requireNonNull(obj3);
        int i02 = HashTables.tableGet(i14, obj3);
        if (i02 == 0) {
            // Grows when the entry count would exceed the mask. Capacity grows x4 while the mask
            // is below 32, else x2, e.g. mask 7 gives 32 slots and mask 63 gives 128. resizeTable
            // also places the new entry.
            if (i12 > i13) {
                i13 = resizeTable(i13, (i13 + 1) * (i13 < 32 ? 4 : 2), M, i11);
            } else {
                HashTables.tableSet(i14, obj3, i12);
            }
        } else {
            int i15 = ~i13;
            int i16 = M & i15;
            // i17 counts chain links walked. At 9 the map switches to a delegate instead of
            // extending the chain.
            int i17 = 0;
            while (true) {
                int i18 = i02 - 1;
                int i19 = entries[i18];
                if ((i19 & i15) == i16 && PresenterHelper.equal(obj, keys[i18])) {
                    Object obj4 = values[i18];
                    values[i18] = obj2;
                    return obj4;
                }
                int i20 = i19 & i13;
                i17++;
                if (i20 != 0) {
                    i02 = i20;
                } else if (i17 >= 9) {
                    // Too many collisions in one bucket: move everything into a LinkedHashMap delegate.
                    int i21 = (1 << (this.metadata & 31)) - 1;
                    int i22 = i21 + 1;
                    // Copies in array index order with load factor 1. Afterwards the arrays are
                    // null and every call goes to the delegate.
                    LinkedHashMap linkedHashMap = new LinkedHashMap(i22, 1.0f);
                    int i23 = isEmpty() ? -1 : 0;
                    while (true) {
                        if (i23 < 0) {
                            break;
                        }
                        linkedHashMap.put(keyAt(i23), valueAt(i23));
                        i23++;
                        if (i23 >= this.size) {
                            i23 = -1;
                        }
                    }
                    this.table = linkedHashMap;
                    this.entries = null;
                    this.keys = null;
                    this.values = null;
                    this.metadata += 32;
                    return linkedHashMap.put(obj, obj2);
                } else if (i12 > i13) {
                    i13 = resizeTable(i13, (i13 + 1) * (i13 < 32 ? 4 : 2), M, i11);
                    break;
                } else {
                    // Links the new entry after the chain tail.
                    entries[i18] = (i12 & i13) | (i19 & i15);
                    break;
                }
            }
        }
        int length = getEntries().length;
        // Grows the arrays by half, at least one, forced odd and capped: length 3 becomes 5, 8
        // becomes 13. At the cap no copy is made.
        if (i12 > length && (min = Math.min(1073741823, (Math.max(1, length >>> 1) + length) | 1)) != length) {
            this.entries = Arrays.copyOf(getEntries(), min);
            this.keys = Arrays.copyOf(getKeys(), min);
            this.values = Arrays.copyOf(getValues(), min);
        }
        // The new entry is always a chain tail, so its next bits are 0. It uses the mask in effect
        // after any resize.
        getEntries()[i11] = (i13 & 0) | (M & (~i13));
        getKeys()[i11] = obj;
        getValues()[i11] = obj2;
        this.size = i12;
        this.metadata += 32;
        return null;
    }

    public Object remove(Object obj) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.remove(obj);
        }
        Object removeByKey = removeByKey(obj);
        return removeByKey == NOT_FOUND ? null : removeByKey;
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
        ValuesView valuesView2 = new ValuesView(this);
        this.valuesView = valuesView2;
        return valuesView2;
    }

    /**
     * Negative expected sizes are rejected. Otherwise metadata holds the clamped hint until the
     * first put.
     */
    public CompactHashMap(int i10) {
        boolean z10;
        if (i10 >= 0) {
            z10 = true;
        } else {
            z10 = false;
        }
        if (z10) {
            this.metadata = RangeUtil.clamp(i10, 1);
            return;
        }
        throw new IllegalArgumentException("Expected size must be >= 0");
    }

    public CompactHashMap() {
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

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int count = stream.readInt();
        this.metadata = RangeUtil.clamp(count, 1);
        for (int i = 0; i < count; i++) {
            put(stream.readObject(), stream.readObject());
        }
    }

    public final Object keyAt(int i10) {
        return getKeys()[i10];
    }

    public final boolean isUninitialized() {
        return this.table == null;
    }

    public final int[] getEntries() {
        int[] iArr = this.entries;
        Objects.requireNonNull(iArr);
        return iArr;
    }

    public final Object[] getKeys() {
        Object[] objArr = this.keys;
        Objects.requireNonNull(objArr);
        return objArr;
    }

    public final Object[] getValues() {
        Object[] objArr = this.values;
        Objects.requireNonNull(objArr);
        return objArr;
    }

    public final boolean isEmpty() {
        return size() == 0;
    }

    public final Object valueAt(int i10) {
        return getValues()[i10];
    }
}
