package unnamed;

import android.view.View;
import java.util.HashMap;

/** Stand-in for the runtime's composition locals: the provided value, else the default. */
public class CompositionLocalKey {
    final Object defaultValue;

    CompositionLocalKey(Object defaultValue) { this.defaultValue = defaultValue; }

    ProvidedLocal provides(Object value) { return new ProvidedLocal(this, value); }
}

/**
 * A static key acts exactly like any other key here; in the runtime, a new value for a static
 * local recomposes all the content it is provided to, while other locals recompose only the places
 * that read them.
 */
final class StaticLocalKey extends CompositionLocalKey {
    StaticLocalKey(Object defaultValue) { super(defaultValue); }
}

final class ProvidedLocal {
    final CompositionLocalKey key;
    final Object value;

    ProvidedLocal(CompositionLocalKey key, Object value) {
        this.key = key;
        this.value = value;
    }
}

final class LocalMap extends HashMap<CompositionLocalKey, Object> {
    LocalMap with(ProvidedLocal[] provided) {
        LocalMap map = new LocalMap();
        map.putAll(this);
        for (ProvidedLocal local : provided) {
            map.put(local.key, local.value);
        }
        return map;
    }

    Object read(CompositionLocalKey key) { return containsKey(key) ? get(key) : key.defaultValue; }

    int layoutDirection() {
        return read(LayoutLocals.layoutDirection) == LayoutDir.Rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR;
    }
}

final class LocalProviders {
    // The values hold for content alone.
    static void provide(ProvidedLocal[] values, ComposableContent content, UiComposer composer, int changed) {
        LocalMap outer = composer.locals;
        composer.locals = outer.with(values);
        composer.startReplaceGroup(-6);
        content.render(composer, changed >> 3 & 14);
        composer.end(false);
        composer.locals = outer;
    }

    static UiModifier insetsPadding(UiModifier modifier, UnionInsets insets) {
        return new UiModifier(modifier, UiModifier.INSETS, insets);
    }
}

final class AndroidLocals {
    static final StaticLocalKey context = new StaticLocalKey(null), resources = new StaticLocalKey(null);
}

final class ActivityLocals {
    static final CompositionLocalKey activity = new CompositionLocalKey(null);
}

final class RegistryOwnerLocals {
    static final CompositionLocalKey owner = new CompositionLocalKey(null);
}

final class ColorLocals {
    static final CompositionLocalKey colors = new CompositionLocalKey(new ColorPalette(0xffffffffL, 0xfffef7ffL, 0xff49454fL));
}

/** Colours are ARGB in the low 32 bits. */
final class ColorPalette {
    final long background, surface, mutedText;

    ColorPalette(long background, long surface, long mutedText) {
        this.background = background;
        this.surface = surface;
        this.mutedText = mutedText;
    }
}

final class TypographyLocals {
    static final CompositionLocalKey typography = new CompositionLocalKey(new TextStyles(new TextStyleSpec(22, 0xff1d1b20L), new TextStyleSpec(16, 0xff1d1b20L)));
}

final class TextStyles {
    final TextStyleSpec title, body;

    TextStyles(TextStyleSpec title, TextStyleSpec body) {
        this.title = title;
        this.body = body;
    }
}

/** Size in sp and ARGB colour. */
final class TextStyleSpec {
    final float size;
    final long color;

    TextStyleSpec(float size, long color) {
        this.size = size;
        this.color = color;
    }
}

final class LayoutLocals {
    static final CompositionLocalKey layoutDirection = new CompositionLocalKey(LayoutDir.Ltr);
}

enum LayoutDir {
    Ltr,
    Rtl
}
