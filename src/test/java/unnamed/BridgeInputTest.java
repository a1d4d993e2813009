/*
 * Robolectric tests of the WebViewBridge input helpers: pointer batches merged against the
 * previous batch, a velocity capped per axis, animation specs read back by index, and the soft
 * keyboard shown and then hidden. The pointer test reuses one bridge, so each apply call depends
 * on the batches before it.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.VelocityPacker.pack;

import android.app.Activity;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BridgeInputTest {
    private final WebViewBridge bridge = new WebViewBridge((byte) 13);

    // Pointers as id, uptime, position (screen; local +1), down; gives previous values.
    private String apply(long... p) {
        ArrayList<RawPointer> list = new ArrayList<>();
        for (int i = 0; i < p.length; i += 4) {
            list.add(new RawPointer(p[i], p[i + 1], p[i + 2], p[i + 3] == 1, 1, 1, null, 0, 0, 0, 0, p[i + 2]));
        }
        LongSparseTable t = bridge.applyUpdates(new PointerEventBatch(list), s -> s + 1).changes;
        String s = "";
        for (int i = 0; i < t.count; i++) {
            PointerChange c = (PointerChange) t.values[i];
            s += c.id + ":" + c.previousUptime + "," + c.previousPosition + "," + c.previousDown + " ";
        }
        return s;
    }

    @Test
    public void pointerBatchMerges() {
        apply(1, 10, 100, 1, 2, 10, 200, 1);
        // Pointers 1 and 2 report the earlier uptime 10 and local positions 101 and 201. New
        // pointer 3 reports its own uptime 20, position 300 and down false.
        assertEquals("1:10,101,true 2:10,201,true 3:20,300,false ", apply(3, 20, 300, 1, 1, 20, 110, 1, 2, 20, 200, 0));
        // Lifted, then new again.
        assertEquals("1:20,111,true 2:30,250,false 3:20,301,true ", apply(2, 30, 250, 1, 1, 30, 0, 1, 3, 30, 0, 1));
    }

    @Test
    public void maxVelocityCaps() {
        WebViewBridge velocity = new WebViewBridge((byte) 21);
        VelocityTrackerPair pair = (VelocityTrackerPair) velocity.payload;
        for (int i = 0; i <= 5; i++) {
            pair.horizontal.addPoint(i * 10, i * 5);
            pair.vertical.addPoint(i * 10, i * -2);
        }
        // The points move 5 and -2 per 10 time units, giving 500 and -200. 500 stays under the
        // 1000 cap, and -200 is cut to -150 with its sign kept.
        assertEquals(pack(500, -150), velocity.maxVelocity(pack(1000, 150)));
        // A cap of zero, a negative cap or NaN must be refused.
        for (float bad : new float[] {0, -1, Float.NaN}) {
            assertThrows(IllegalArgumentException.class, () -> velocity.maxVelocity(pack(1, bad)));
        }
    }

    @Test
    public void getGivesSpecs() {
        FloatCurve linear = f -> f;
        WebViewBridge curve = new WebViewBridge(linear);
        assertSame(linear, ((CurveFloatSpec) curve.get(7)).curve);
        WebViewBridge springs = new WebViewBridge(0.5f, 200f, new FloatVector(0.1f, 0.01f));
        assertEquals(0.01f, ((SpringFloatSpec) springs.get(1)).threshold, 0);
    }

    @Test
    public void keyboardShowsAndHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        WebViewBridge focus = new WebViewBridge(field, (byte) 0);
        focus.requestInitialFocus();
        // Idling the main looper runs any work queued by the focus request before the keyboard
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
        InputMethodManager input = activity.getSystemService(InputMethodManager.class);
        boolean shown = shadowOf(input).isSoftInputVisible();
        focus.hideKeyboard();
        assertTrue(shown && !shadowOf(input).isSoftInputVisible());
    }
}
