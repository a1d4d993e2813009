/*
 * Tests of WebViewBridge.parsePath, which turns SVG path text into node objects compared by
 * equality, and of checkSequence's match marking. parse gives each run a two-float argument
 * buffer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class PathDataTest {
    private static List<Object> parse(String pathData) {
        return WebViewBridge.parsePath(new WebViewBridge(new float[2], (byte) 0), pathData);
    }

    @Test
    public void parsesPathData() {
        // Arc flags are single digits with no separator: in "a1 1 0 011 1", the 0 and 1 after the
        // rotation are the flags and 1 1 is the end point. "-4.5e1" becomes -45.
        assertEquals(Arrays.asList(new MoveToNode(10, 20), new LineToNode(30, -45), new RelativeHorizontalToNode(5),
                new RelativeArcToNode(1, 1, 0, false, true, 1, 1), new RelativeArcToNode(1, 1, 0, true, false, 2, 2),
                CloseNode.INSTANCE), parse("M10 20L30-4.5e1h5a1 1 0 011 1 1 1 0 102 2z"));
    }

    /**
     * After a lowercase m, the next pair becomes a relative line, and doubled commas and outer
     * spaces are skipped. In "M1 2 3 4 5 6 7", the lone 7 is the dropped leftover.
     */
    @Test
    public void numbersAndSeparators() {
        // A second '.' or a sign starts a new number; 'e' before digits is an exponent, not a command.
        assertEquals(Arrays.asList(new RelativeMoveToNode(0.5f, 0.5f), new RelativeLineToNode(1, -2),
                new RelativeLineToNode(1200, 0.012f)), parse("  m.5.5 1-2,,1.2e3 1.2E-2  "));
        // Leftover arguments are dropped; more pairs after a move are lines; the buffer grows.
        assertEquals(Arrays.asList(new MoveToNode(1, 2), new LineToNode(3, 4), new LineToNode(5, 6),
                new CurveToNode(1, 2, 3, 4, 5, 6), new VerticalToNode(7), new VerticalToNode(8)),
                parse("M1 2 3 4 5 6 7C1 2 3 4 5 6 7V7 8"));
    }

    @Test
    public void commandsAndErrors() {
        assertEquals(Arrays.asList(new QuadToNode(1, 2, 3, 4), new SmoothCurveToNode(1, 2, 3, 4), new SmoothQuadToNode(1, 2),
                new HorizontalToNode(1), new RelativeQuadToNode(1, 2, 3, 4), new RelativeSmoothCurveToNode(1, 2, 3, 4),
                new RelativeSmoothQuadToNode(1, 2), new RelativeVerticalToNode(1), new RelativeCurveToNode(1, 2, 3, 4, 5, 6),
                new ArcToNode(5, 5, 30, true, false, 9, 9)), parse("Q1 2 3 4S1 2 3 4T1 2H1q1 2 3 4s1 2 3 4t1 2v1c1 2 3 4 5 6A5 5 30 1 0 9 9"));
        // An unknown command letter such as B must throw IllegalArgumentException.
        try {
            parse("M1 1 B2");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void checkSequenceMarksMatchAndGoesOn() {
        WebViewBridge bridge = new WebViewBridge("abc", (byte) 0);
        EmojiGlyph glyph = new EmojiGlyph();
        glyph.flags = 11;
        // With "abc", positions 1 to 4 of "xabd" do not match, so the call returns true and flags
        // stay 11. In "xabcx" they match, so it returns false and flags become 7.
        assertTrue(bridge.checkSequence("xabd", 1, 4, glyph));
        assertEquals(11, glyph.flags);
        assertFalse(bridge.checkSequence("xabcx", 1, 4, glyph));
        assertEquals(7, glyph.flags);
    }
}
