/*
 * A mutable message holding a key, a value and an ordered list of items. Builders start from the
 * shared default instance and call copy() before changing anything, then change the copy through
 * the static setters.
 */
package app.ads.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message of a key, a value and a list of items. ProtoBuilder changes a copy of it.
 */
public final class ProtoEntry implements CopyableMessage<ProtoEntry> {
    /**
     * Shared by every getDefaultInstance() caller, so a setter called on it would change what all
     * of them see.
     */
    private static final ProtoEntry DEFAULT_INSTANCE = new ProtoEntry();

    private final List<ProtoItem> items = new ArrayList<>();
    private String key;
    private ProtoValue value;

    public static ProtoEntry getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * The static setters change the entry passed in, so they should be given a copy, not the
     * default instance.
     */
    public static void addItem(ProtoEntry entry, ProtoItem item) {
        entry.items.add(item);
    }

    public static void setKey(ProtoEntry entry, String key) {
        entry.key = key;
    }

    public static void setValue(ProtoEntry entry, ProtoValue value) {
        entry.value = value;
    }

    /**
     * Callers get a read-only view; items are added only through addItem.
     */
    public List<ProtoItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    public String getKey() {
        return key;
    }

    public ProtoValue getValue() {
        return value;
    }

    @Override
    public ProtoEntry copy() {
        // A shallow copy: a new list, but the same ProtoItem, key and value references, so later
        // adds to either list do not reach the other.
        ProtoEntry copy = new ProtoEntry();
        copy.items.addAll(items);
        copy.key = key;
        copy.value = value;
        return copy;
    }
}
