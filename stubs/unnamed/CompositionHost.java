package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.ArrayList;

/** Stand-in for the runtime's composition, recomposer and applier, on an activity's root view. */
public final class CompositionHost {
    static final ArrayList<CompositionHost> live = new ArrayList<>();
    private static Handler main;
    /**
     * Each pass recomposes every live host from its root; the runtime's recomposer reruns only the
     * scopes that were invalidated, timed to the next frame.
     */
    private static final Runnable pass = () -> new ArrayList<>(live).forEach(CompositionHost::recompose);
    final BaseActivity activity;
    final NodeApplier applier;
    final SlotStore slots = new SlotStore(null, 0, null);
    final RememberTracker tracker = new RememberTracker();
    final UiComposer composer = new UiComposer(this);
    final LocalMap locals;

    CompositionHost(BaseActivity activity, ComposableContent content) {
        this.activity = activity;
        applier = new NodeApplier(activity);
        slots.view = slots.outer = applier.root;
        slots.rule = BoxLayouts.measureRule(UiConstants.topStart, false);
        slots.scope = new RestartScope();
        slots.scope.block = (composer, changed) -> {
            content.render((UiComposer) composer, (Integer) changed);
            return UnitResult.INSTANCE;
        };
        locals = new LocalMap().with(new ProvidedLocal[]{AndroidLocals.context.provides(activity),
                AndroidLocals.resources.provides(activity.getResources()), ActivityLocals.activity.provides(activity)});
        applier.root.setOnApplyWindowInsetsListener((view, insets) -> {
            if (!insets.equals(InsetsRegistry.views.put(view, insets))) {
                invalidate();
            }
            return insets;
        });
        activity.setContentView(applier.root);
        // Hosts of an earlier application in this process (a test's) are stale.
        live.removeIf(host -> host.activity.getApplication() != activity.getApplication());
        live.add(this);
        recompose();
    }

    // A pass runs the root restart scope's block.
    void recompose() {
        new RecomposeBlock(this, slots, applier, tracker, (composer, changed) -> slots.scope.block.invoke(composer, changed), 0).invoke(composer, 0);
    }

    void dispose() {
        live.remove(this);
        composer.forget(slots);
        tracker.dispatch();
    }

    // Writes in a row make one pass.
    static void invalidate() {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        if (!main.hasCallbacks(pass)) {
            main.post(pass);
        }
    }
}

final class RecomposeHelpers {
    static void recompose(CompositionHost composition, SlotStore slots, NodeApplier applier, RememberTracker rememberTracker, ComposableContent content, ComposeWriter composer, int changed) {
        UiComposer writer = (UiComposer) composer;
        writer.applier = applier;
        writer.tracker = rememberTracker;
        writer.locals = composition.locals;
        writer.enter(slots);
        content.render(writer, changed);
        writer.end(true);
        rememberTracker.dispatch();
    }
}

/** Puts node views in composition order. */
final class NodeApplier {
    final FrameLayout root;

    NodeApplier(Context context) { root = new FrameLayout(context); }

    void sync(SlotStore group) {
        ViewGroup parent = (ViewGroup) group.view;
        ArrayList<View> kids = new ArrayList<>();
        collect(group, kids);
        for (int i = 0; i < kids.size(); i++) {
            View kid = kids.get(i);
            ViewGroup.LayoutParams params = group.rule.params(kid, i);
            if (parent.getChildAt(i) == kid) {
                kid.setLayoutParams(params);
                continue;
            }
            if (kid.getParent() != null) {
                ((ViewGroup) kid.getParent()).removeView(kid);
            }
            parent.addView(kid, i, params);
        }
        if (parent.getChildCount() > kids.size()) {
            parent.removeViews(kids.size(), parent.getChildCount() - kids.size());
        }
    }

    // The nearest node views below.
    private static void collect(SlotStore group, ArrayList<View> kids) {
        for (SlotStore child : group.children) {
            if (child.view == null) {
                collect(child, kids);
            } else if (!child.own) {
                kids.add(child.outer);
            }
        }
    }
}
