/*
 * Maps layout-runtime calls onto Android views. A composer's current node takes a measure rule,
 * locals, key hash and modifier through NodeSetter. finishNode then builds the node's view from
 * its rule if it has none, and sets the layout direction and the key hash as the view's id. A box
 * rule yields a FrameLayout that places children by gravity. A column rule yields a vertical
 * LinearLayout that gives each child after the first the spacing as its top margin.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Stand-in for the layout runtime: node setters, alignments (gravity), box and column layouts. */
public final class UiConstants {
    static final NodeSetter setMeasureRule = new NodeSetter((byte) 0), setLocals = new NodeSetter((byte) 1),
            setKeyHash = new NodeSetter((byte) 2), setModifier = new NodeSetter((byte) 3);
    static final UiConstants center = new UiConstants(Gravity.CENTER), topStart = new UiConstants(Gravity.TOP | Gravity.START),
            scope = new UiConstants(Gravity.NO_GRAVITY);
    static final HorizontalAlignment centerHorizontally = new HorizontalAlignment(Gravity.CENTER_HORIZONTAL);
    final int gravity;

    UiConstants(int gravity) { this.gravity = gravity; }
}

/** Makes a node's view under its measure rule. */
interface NodeConstructor {
    View create(Context context, MeasureRule rule);
}

final class NodeFactories {
    static final NodeConstructor layoutNode = (context, rule) -> rule.create(context);
}

/** Kinds: 0 rule, 1 locals, 2 key hash (for finishNode), 3 modifier. */
final class NodeSetter {
    final byte kind;

    NodeSetter(byte kind) { this.kind = kind; }

    void apply(SlotStore node, Object value) {
        if (kind == 0) {
            node.rule = (MeasureRule) value;
        } else if (kind == 1) {
            node.locals = (LocalMap) value;
        } else if (kind == 2) {
            node.keyHash = (Integer) value;
        } else {
            ((UiModifier) value).apply(node, node.outer);
        }
    }
}

final class RuntimeHelpers {
    static void set(NodeSetter setter, UiComposer composer, Object value) { setter.apply(composer.group, value); }

    // The view is made on insertion, then updated.
    static void finishNode(UiComposer composer) {
        SlotStore g = composer.group;
        if (g.view == null) {
            g.view = g.outer = g.maker.create(composer.host.activity, g.rule);
        }
        g.view.setLayoutDirection(g.locals.layoutDirection());
        // As in saved state, so Android keeps the view's.
        g.view.setId(g.keyHash);
    }

    // The action runs whenever the activity (owner null) reaches the event.
    static void onLifecycleEvent(LifecycleEvent event, Object owner, NoArgFunction action, UiComposer composer, int changed) {
        BaseActivity activity = owner == null ? composer.host.activity : (BaseActivity) owner;
        ((BaseActivity.Hook) composer.cache(composer.changed(event) | composer.changedInstance(activity), () -> new BaseActivity.Hook(activity, event))).action = action;
    }

    static InsetsRegistry windowInsets(UiComposer composer) { return new InsetsRegistry(composer.host.applier.root); }
}

final class HorizontalAlignment {
    final int gravity;

    HorizontalAlignment(int gravity) { this.gravity = gravity; }
}

/** Spaced children, centred for kind 0. */
final class SpacedArrangement {
    final float space;
    final int gravity;

    SpacedArrangement(float space, SharedOps alignment) {
        this.space = space;
        gravity = alignment.kind == 0 ? Gravity.CENTER_VERTICAL : Gravity.TOP;
    }
}

/** A box: a frame layout, children placed by gravity. */
class MeasureRule {
    final int gravity;

    MeasureRule(int gravity) { this.gravity = gravity; }

    ViewGroup create(Context context) { return new FrameLayout(context); }

    ViewGroup.LayoutParams params(View child, int index) {
        return new FrameLayout.LayoutParams(UiModifier.size(child).width, child.getLayoutParams().height, gravity);
    }
}

/** A column: a vertical linear layout, children spaced. */
final class ColumnRule extends MeasureRule {
    final int space;

    ColumnRule(int space, int gravity) {
        super(gravity);
        this.space = space;
    }

    @Override
    ViewGroup create(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(gravity);
        return column;
    }

    @Override
    ViewGroup.LayoutParams params(View child, int index) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiModifier.size(child).width, child.getLayoutParams().height);
        params.topMargin = index > 0 ? space : 0;
        return params;
    }
}

final class BoxLayouts {
    // Minimum constraints have no view counterpart.
    static MeasureRule measureRule(UiConstants alignment, boolean propagateMinConstraints) {
        return new MeasureRule(alignment.gravity);
    }
}

final class Columns {
    static ColumnRule columnRule(SpacedArrangement arrangement, HorizontalAlignment alignment, UiComposer composer, int changed) {
        return new ColumnRule(UiModifier.px(arrangement.space), arrangement.gravity | alignment.gravity);
    }
}
