package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import java.util.HashMap;
import java.util.WeakHashMap;

/** Stand-in for the runtime's modifiers: applied innermost first; past a scroll, to its content. */
public class UiModifier {
    static final byte FILL = 1, HEIGHT = 2, MAX_WIDTH = 3, PADDING = 4, BACKGROUND = 5, TAG = 6, SCROLL = 7,
            SEMANTICS = 8, DRAW = 9, INSETS = 10, OVERLAY = 11, THEN = 12, SIZE = 13;
    final UiModifier inner;
    final byte kind;
    final Object value;

    UiModifier(UiModifier inner, byte kind, Object value) {
        this.inner = inner;
        this.kind = kind;
        this.value = value;
    }

    public UiModifier then(UiModifier other) { return new UiModifier(this, THEN, other); }

    // Wraps the content until a modifier sets it.
    static ViewGroup.LayoutParams size(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        }
        return view.getLayoutParams();
    }

    static int px(float dp) { return Math.round(dp * Resources.getSystem().getDisplayMetrics().density); }

    View apply(SlotStore node, View target) {
        if (inner != null) {
            target = inner.apply(node, target);
        }
        ViewGroup.LayoutParams size = size(target);
        int px = value instanceof Float ? px((Float) value) : 0;
        switch (kind) {
            case FILL:
                size.width = -1;
                size.height = value == Boolean.TRUE ? -1 : size.height;
                break;
            case SIZE:
                size.width = px;
                // fall through
            case HEIGHT:
                size.height = px;
                break;
            case MAX_WIDTH:
                size.width = Math.min(px, Resources.getSystem().getDisplayMetrics().widthPixels);
                break;
            case PADDING:
                target.setPadding(px, px, px, px);
                break;
            case BACKGROUND:
                Drawing.of(target).getPaint().setColor((int) (long) (Long) ((Object[]) value)[0]);
                Drawing.of(target).setShape((Shape) ((Object[]) value)[1]);
                break;
            case TAG:
                target.setTag(value);
                break;
            case SCROLL:
                if (node.outer == node.view) {
                    ScrollView scroll = new ScrollView(target.getContext());
                    scroll.setLayoutParams(size);
                    scroll.setOnScrollChangeListener((v, x, y, oldX, oldY) -> ((MutableValue) value).value = y);
                    scroll.addView(node.view, new ViewGroup.LayoutParams(-1, -2));
                    node.outer = scroll;
                }
                return node.view;
            case SEMANTICS:
                ((OneArgFunction) value).invoke(new SemanticsModifiers(target));
                break;
            case DRAW:
                Drawing.of(target).draw = (OneArgFunction) value;
                break;
            case INSETS:
                InsetsValue insets = (InsetsValue) value;
                target.setPadding(insets.left(), insets.top(), insets.right(), insets.bottom());
                break;
            case OVERLAY:
                target.setTranslationZ(1);
                break;
            case THEN:
                return ((UiModifier) value).apply(node, target);
        }
        return target;
    }

    static final class Drawing extends ShapeDrawable {
        OneArgFunction draw;

        static Drawing of(View view) {
            if (!(view.getBackground() instanceof Drawing)) {
                Drawing drawing = new Drawing();
                drawing.getPaint().setColor(0);
                view.setBackground(drawing);
            }
            // The block reads state, so every pass draws again.
            view.getBackground().invalidateSelf();
            return (Drawing) view.getBackground();
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (draw != null) {
                draw.invoke(new DrawContext(new CanvasDrawScope(canvas), getBounds().width(), getBounds().height()));
            }
        }
    }
}

final class EmptyModifier extends UiModifier {
    static final EmptyModifier instance = new EmptyModifier();

    private EmptyModifier() { super(null, (byte) 0, null); }
}

/** The full width, and the full height when both. */
final class FillModifier extends UiModifier {
    FillModifier(boolean both) { super(null, FILL, both); }
}

/** Draws its view over the siblings. */
final class OverlayElement extends UiModifier {
    OverlayElement() { super(null, OVERLAY, null); }
}

/** Sizes in dp. */
final class SizeModifiers {
    static final FillModifier fillSize = new FillModifier(true);
    static final FillModifier fillWidth = new FillModifier(false);

    static UiModifier height(UiModifier modifier, float height) { return new UiModifier(modifier, UiModifier.HEIGHT, height); }

    // At most the screen's width.
    static UiModifier maxWidth(float width) { return new UiModifier(null, UiModifier.MAX_WIDTH, width); }
}

/** The semantics modifier and receiver: properties of a view, readable through read. */
final class SemanticsModifiers {
    private static final WeakHashMap<View, HashMap<SemanticsKey, Object>> properties = new WeakHashMap<>();
    private final View view;

    SemanticsModifiers(View view) { this.view = view; }

    /**
     * mergeDescendants is ignored, so no descendant's properties are merged into this view's; in
     * the library, true merges the semantics of the descendants into this node.
     */
    static UiModifier semantics(UiModifier modifier, boolean mergeDescendants, OneArgFunction block) {
        return new UiModifier(modifier, UiModifier.SEMANTICS, block);
    }

    static Object read(View view, SemanticsKey key) { return properties.getOrDefault(view, new HashMap<>()).get(key); }

    void set(SemanticsKey key, Object value) {
        if (key == SemanticsKey.contentDescription) {
            view.setContentDescription(String.valueOf(value));
        }
        properties.computeIfAbsent(view, v -> new HashMap<>()).put(key, value);
    }
}

final class SemanticsKey {
    static final SemanticsKey contentDescription = new SemanticsKey("ContentDescription");

    // The name only labels the key.
    SemanticsKey(String name) { }

    void setValue(Object receiver, PropertyHandle property, Object value) { ((SemanticsModifiers) receiver).set(this, value); }
}

interface PropertyHandle {
}

/** Kotlin's property reference; unread, as the key holds the value. */
final class PropertyReferenceHandle implements PropertyHandle {
    PropertyReferenceHandle(Class<?> owner, String name, String signature) { }
}
