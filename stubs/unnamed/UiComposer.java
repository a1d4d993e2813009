package unnamed;

import android.content.Context;
import android.view.View;
import java.util.ArrayList;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for the runtime's composer and slot table. Each pass runs all content; a group that it
 * finds again (key, data key, occurrence) keeps its slots and view, the others are forgotten.
 */
public final class UiComposer implements ComposeWriter {
    final CompositionHost host;
    boolean inserting;
    long compoundKeyHash;
    SlotStore group;
    LocalMap locals;
    NodeApplier applier;
    RememberTracker tracker;

    UiComposer(CompositionHost host) { this.host = host; }

    void start(int key, Object data) {
        SlotStore parent = group, child = null;
        for (SlotStore o : parent.old) {
            if (o.key == key && Objects.equals(o.data, data)) {
                child = o;
                break;
            }
        }
        if (child == null) {
            child = new SlotStore(parent, key, data);
        }
        parent.old.remove(child);
        parent.children.add(child);
        enter(child);
    }

    void enter(SlotStore g) {
        g.old = g.children;
        g.children = new ArrayList<>();
        g.cursor = 0;
        group = g;
        inserting = g.fresh;
        compoundKeyHash = g.hash;
    }

    void end(boolean node) {
        SlotStore g = group;
        g.old.forEach(this::forget);
        g.old.clear();
        while (g.slots.size() > g.cursor) {
            forget(g.slots.remove(g.cursor));
        }
        if (g.rule != null) {
            applier.sync(g);
        }
        g.fresh = false;
        group = g.parent;
        if (group != null) {
            inserting = group.fresh;
            compoundKeyHash = group.hash;
        }
    }

    void forget(Object value) {
        if (value instanceof SlotStore) {
            ((SlotStore) value).slots.forEach(this::forget);
            ((SlotStore) value).children.forEach(this::forget);
        } else if (value instanceof RememberObserver) {
            tracker.forgotten.add((RememberObserver) value);
        }
    }

    View nodeView() {
        SlotStore g = group;
        while (g.view == null) {
            g = g.parent;
        }
        return g.view;
    }

    // A node group, its view made once; the caller ends it.
    View node(int key, Function<Context, View> make) {
        start(key, null);
        if (group.view == null) {
            group.view = group.outer = make.apply(host.activity);
        }
        return group.view;
    }

    void modify(UiModifier modifier) {
        if (modifier != null) {
            modifier.apply(group, group.outer);
        }
    }

    void leaf(UiModifier modifier) {
        modify(modifier);
        end(true);
    }

    // The next slot, made again when invalid or empty.
    Object cache(boolean invalid, Supplier<Object> make) {
        Object value = rememberedValue();
        if (invalid || value == ComposerDefaults.empty) {
            updateRememberedValue(value = make.get());
        }
        return value;
    }

    void startRestartGroup(int key) { start(key, null); }

    RestartScope endRestartGroup() {
        SlotStore g = group;
        end(false);
        // This always gives a scope, and a group keeps the same one across passes; the library's
        // composer instead gives null for a restart group that was skipped or read no state.
        return g.scope == null ? g.scope = new RestartScope() : g.scope;
    }

    void startReplaceGroup(int key) { start(key, null); }

    // A new data key gives a new group.
    void startMovableGroup(int key, int kind, Object dataKey, Object aux) { start(key, dataKey); }

    // 125 is the runtime's node group key.
    void startReusableNode() { start(125, null); }

    void createNode(NodeConstructor constructor) { group.maker = constructor; }

    // The group still holds its node.
    void useNode() { }

    // Every pass runs all.
    boolean shouldExecute(int parametersChanged, boolean changed) { return true; }

    void skipToGroupEnd() {
        SlotStore g = group;
        g.children.addAll(g.old);
        g.old.clear();
        g.cursor = g.slots.size();
    }

    Object rememberedValue() {
        if (group.cursor == group.slots.size()) {
            group.slots.add(ComposerDefaults.empty);
        }
        return group.slots.get(group.cursor++);
    }

    void updateRememberedValue(Object value) {
        Object previous = group.slots.set(group.cursor - 1, value);
        if (previous != value) {
            forget(previous);
            if (value instanceof RememberObserver) {
                tracker.remembered.add((RememberObserver) value);
            }
        }
    }

    boolean changed(Object value) { return store(value, Objects.equals(rememberedValue(), value)); }

    boolean changedInstance(Object value) { return store(value, rememberedValue() == value); }

    boolean changedInt(int value) { return changed(value); }

    private boolean store(Object value, boolean same) {
        if (!same) {
            updateRememberedValue(value);
        }
        return !same;
    }

    Object consume(CompositionLocalKey key) { return locals.read(key); }

    LocalMap currentLocals() { return locals; }
}

interface ComposeWriter {
}

/** The block that composes a restart group again. */
final class RestartScope {
    public Callback2 block;
}

final class ComposerDefaults {
    // Marks a slot that holds nothing yet.
    static final SharedInstance empty = new SharedInstance((byte) 0);
}

/** Told when a remembered value enters and leaves. */
interface RememberObserver {
    void onRemembered();

    void onForgotten();
}

/** Observers told after a pass, the forgotten first: an old effect ends before its successor. */
final class RememberTracker {
    final ArrayList<RememberObserver> remembered = new ArrayList<>(), forgotten = new ArrayList<>();

    void dispatch() {
        while (!forgotten.isEmpty()) {
            forgotten.remove(0).onForgotten();
        }
        while (!remembered.isEmpty()) {
            remembered.remove(0).onRemembered();
        }
    }
}

/** A group: slots, child groups and a node group's view. */
final class SlotStore {
    final SlotStore parent;
    final int key;
    final Object data;
    final long hash;
    final ArrayList<Object> slots = new ArrayList<>();
    // old: last pass's children not yet visited.
    ArrayList<SlotStore> children = new ArrayList<>(), old;
    int cursor;
    boolean fresh = true;
    // outer (view, or a scroll view around it) goes in the parent unless own (a dialog).
    View view, outer;
    boolean own;
    MeasureRule rule;
    NodeConstructor maker;
    LocalMap locals;
    int keyHash;
    RestartScope scope;

    SlotStore(SlotStore parent, int key, Object data) {
        this.parent = parent;
        this.key = key;
        this.data = data;
        hash = parent == null ? 0 : (parent.hash * 31 + key) * 31 + Objects.hashCode(data);
    }
}
