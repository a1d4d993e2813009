/*
 * Composes content that caches one object outside and one inside a movable group keyed by key,
 * then reruns it through a RecomposeBlock built from the host's slots, applier and tracker.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A recompose block reruns its composition's content over the groups that it keeps. */
@RunWith(RobolectricTestRunner.class)
public class RecomposeBlockTest {
    @Test
    public void rerunsContentKeepingRememberedSlots() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MutableValue key = new MutableValue(1);
        int[] runs = {0};
        Object[] seen = new Object[3];
        activity.setContent((composer, changed) -> {
            runs[0]++;
            seen[0] = composer.cache(false, Object::new);
            composer.startMovableGroup(7, 0, key.getValue(), null);
            seen[1] = composer.cache(false, Object::new);
            seen[2] = composer.inserting;
            composer.end(false);
        });
        CompositionHost host = activity.composition;
        Object outer = seen[0], inner = seen[1];

        // The block's content forwards to the scope's stored block, so the rerun uses the same
        // lambda that setContent composed.
        new RecomposeBlock(host, host.slots, host.applier, host.tracker, (c, changed) -> host.slots.scope.block.invoke(c, changed), 0).invoke(host.composer, 0);
        // A second run with the same cached objects and inserting false shows the groups were
        // reused rather than inserted again.
        assertEquals(2, runs[0]);
        assertSame(outer, seen[0]);
        assertSame(inner, seen[1]);
        assertFalse((Boolean) seen[2]);
    }
}
