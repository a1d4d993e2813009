package unnamed;

import android.app.*;
import android.content.res.Resources;
import android.graphics.drawable.shapes.*;
import android.util.TypedValue;
import android.view.*;
import android.widget.*;

import static unnamed.UiModifier.px;

/** Stand-in for the UI widgets as Android views, with the helpers that they use. */
public final class Widgets {
    // Defaults bit i: parameter i takes its default. The content's text is the label.
    static Button button(NoArgFunction onClick, UiModifier modifier, boolean enabled, Object shape, Object colors, Object elevation, Object border, Object contentPadding, ComposableContent content, UiComposer composer, int changed, int defaults) {
        Button button = (Button) composer.node(-8, Button::new);
        button.setOnClickListener(view -> onClick.invoke());
        button.setEnabled((defaults & 4) != 0 || enabled);
        // Always the default padding: contentPadding, shape, colors, elevation and border are
        // ignored here, while the Material button applies them all.
        Padding padding = ButtonDefaults.DEFAULT_PADDING;
        button.setPaddingRelative(px(padding.start), px(padding.top), px(padding.end), px(padding.bottom));
        int width = px(ButtonDefaults.MIN_WIDTH), height = px(ButtonDefaults.MIN_HEIGHT);
        button.setMinWidth(width);
        button.setMinimumWidth(width);
        button.setMinHeight(height);
        button.setMinimumHeight(height);
        composer.modify((defaults & 2) != 0 ? null : modifier);
        content.render(composer, changed >> 24 & 14);
        composer.end(true);
        return button;
    }

    // The change-till button, shown as selected or not.
    static Button outlinedButton(NoArgFunction onClick, UiModifier modifier, boolean selected, Object shape, Object colors, Object border, Object contentPadding, UiComposer composer, int changed) {
        Button button = button(onClick, modifier, true, shape, colors, null, border, contentPadding, ModifierHelpers.changeTill, composer, changed, 0);
        button.setSelected(selected);
        return button;
    }

    // Draws behind the children.
    static UiModifier onLayout(UiModifier modifier, OneArgFunction draw) {
        return new UiModifier(modifier, UiModifier.DRAW, draw);
    }
}

/** A text view, or its button's label. */
final class TextViews {
    // Colour 0 is the style's; other styling stays the view's.
    static TextView text(String text, UiModifier modifier, long color, long fontSize, Object fontStyle, long letterSpacing, TextAlignment align, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyleSpec style, UiComposer composer, int changed, int changed1, int defaults) {
        if (composer.nodeView() instanceof Button) {
            ((Button) composer.nodeView()).setText(text);
            return (Button) composer.nodeView();
        }
        TextView view = (TextView) composer.node(-7, TextView::new);
        view.setText(text);
        // Only the style's size is used; fontSize, fontStyle, letterSpacing, lineHeight, overflow,
        // softWrap and the line limits are ignored, though the Material Text applies them.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.size);
        view.setTextColor((int) (color != 0 ? color : style.color));
        if (align != null) {
            view.setGravity(align.gravity);
        }
        composer.leaf(modifier);
        return view;
    }
}

/** A string resource shown as body text. */
final class TextContent implements ComposableContent {
    private final int resId;

    TextContent(int resId) { this.resId = resId; }

    @Override
    public void render(UiComposer composer, int changed) {
        TextViews.text(StringResources.get(resId, composer), null, 0L, 0L, null, 0L, null, 0L, 0, true, 0, 0,
                ((TextStyles) composer.consume(TypographyLocals.typography)).body, composer, 0, 0, 0);
    }
}

/** 3 centres, the others start. */
final class TextAlignment {
    final int gravity;

    TextAlignment(int value) { gravity = value == 3 ? Gravity.CENTER_HORIZONTAL : Gravity.START; }
}

final class ProgressIndicators {
    static ProgressBar linear(NoArgFunction progress, UiModifier modifier, long color, long trackColor, int strokeCap, float gapSize, Object stopIndicator, UiComposer composer, int changed) {
        ProgressBar bar = (ProgressBar) composer.node(-9, context -> new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal));
        bar.setMax(100);
        // Rounded to whole percent; the colours, stroke cap, gap and stop indicator are ignored,
        // all of which the Material indicator uses.
        bar.setProgress(Math.round((Float) progress.invoke() * 100));
        composer.leaf(modifier);
        return bar;
    }
}

final class ViewHelpers {
    // A solid red disc of the given size.
    static View errorIcon(float size, Object tint, UiComposer composer, int changed) {
        View icon = composer.node(-10, View::new);
        composer.leaf(ComposeHelpers.background(new UiModifier(null, UiModifier.SIZE, size), 0xffb3261eL, new OvalShape()));
        return icon;
    }

    // Made once, updated every pass, released when forgotten.
    static View androidView(OneArgFunction factory, UiModifier modifier, OneArgFunction onReset, OneArgFunction onRelease, OneArgFunction update, UiComposer composer, int changed) {
        // The sync takes the view from any old parent.
        View view = composer.node(-11, context -> (View) factory.invoke(context));
        composer.cache(false, () -> new EffectHandle(unused -> (EffectDisposer) () -> onRelease.invoke(view)));
        update.invoke(view);
        composer.leaf(modifier);
        return view;
    }
}

final class Spacers {
    static void spacer(UiComposer composer, UiModifier modifier) {
        composer.node(-12, View::new);
        composer.leaf(modifier);
    }
}

final class StringResources {
    static String get(int id, UiComposer composer) {
        return ((Resources) composer.consume(AndroidLocals.resources)).getString(id);
    }
}

final class ValuePair {
    final Object first, second;

    ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}

final class ComposeUtils {
    static final RectShape rectangle = new RectShape();

    // The block composes in a group of its key.
    static ComposableContent composableLambda(int key, Callback2 block, UiComposer composer) {
        return (c, changed) -> {
            c.startReplaceGroup(key);
            block.invoke(c, changed);
            c.end(false);
        };
    }

    static String languageTag(Activity activity) {
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}

final class UiHelpers {
    static UiModifier testTag(UiModifier modifier, String tag) { return new UiModifier(modifier, UiModifier.TAG, tag); }

    // Defaults bit 0: enabled takes its default, true. A disabled handler has no action.
    static void backHandler(boolean enabled, NoArgFunction onBack, UiComposer composer, int changed, int defaults) {
        ((BaseActivity.Hook) composer.cache(false, () -> new BaseActivity.Hook(composer.host.activity, null))).action = (defaults & 1) != 0 || enabled ? onBack : null;
    }

    // Shown on insertion, dismissed when forgotten; its content goes in its own column.
    static AlertDialog alertDialog(NoArgFunction onDismissRequest, ComposableContent confirmButton, UiModifier modifier, ComposableContent dismissButton, ComposableContent title, ComposableContent text, Object icon, long containerColor, long iconColor, long titleColor, long textColor, Object properties, UiComposer composer, int changed, int changed1) {
        ColumnRule rule = new ColumnRule(px(16), Gravity.START);
        View column = composer.node(-5, rule::create);
        composer.group.own = true;
        composer.group.rule = rule;
        column.setLayoutDirection(composer.locals.layoutDirection());
        column.setPadding(px(24), px(24), px(24), px(24));
        // The icon, the colours and the properties are ignored, though the Material dialog uses
        // them.
        AlertDialog dialog = (AlertDialog) composer.cache(false, () -> new AlertDialog.Builder(composer.host.activity).setView(column).show());
        dialog.setOnCancelListener(d -> onDismissRequest.invoke());
        composer.cache(false, () -> new EffectHandle(unused -> (EffectDisposer) dialog::dismiss));
        composer.modify(modifier);
        title.render(composer, 0);
        text.render(composer, 0);
        confirmButton.render(composer, 0);
        if (dismissButton != null) {
            dismissButton.render(composer, 0);
        }
        composer.end(true);
        return dialog;
    }
}
