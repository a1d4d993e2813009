/*
 * Drives LookaheadPass over a parent with three children. The parent's measure policy logs its
 * constraints, then places each child in placed and logs T or F for that child's alignment flag,
 * so log records what each pass measured and placed. d runs a pass mode on a node, and orders
 * shows each child's place order and placed mark. Mode 1 measures, mode 0 places, and mode 2
 * places a single node.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class LayoutPassTest {
    private final LayoutNode parent = new LayoutNode(null);
    private final LayoutNode[] kids = {new LayoutNode(parent), new LayoutNode(parent), new LayoutNode(parent)};
    private final List<LayoutNode> placed = new ArrayList<>(List.of(kids));
    private final StringBuilder log = new StringBuilder();
    private final RootLookahead root = new RootLookahead(parent);

    public LayoutPassTest() {
        parent.nodes.innerCoordinator.lookaheadDelegate = root;
        for (LayoutNode kid : kids) kid.nodes.innerCoordinator.lookaheadDelegate = new RootLookahead(kid);
        // Logs the constraints, then each placed child's alignment flag.
        root.measurePolicy = c -> {
            log.append(c);
            return (RootLookahead.MeasureResult) () -> placed.forEach(n -> {
                log.append(la(n).isPlacingForAlignment ? 'T' : 'F');
                PlacementScope.place(root.placementScope, la(n), 0);
            });
        };
    }

    private static RootLookahead la(LayoutNode n) {
        return n.nodes.innerCoordinator.lookaheadDelegate;
    }

    // Runs mode (-1: none); gives the lookahead state.
    private static LookaheadPassDelegate d(LayoutNode n, int mode) {
        if (mode >= 0) new LookaheadPass(n.layoutState.lookaheadPass, (byte) mode).execute();
        return n.layoutState.lookaheadPass;
    }

    // Place orders (-: none), p: placed.
    private String orders() {
        String s = "";
        for (LayoutNode k : kids) {
            LookaheadPassDelegate p = d(k, -1);
            s += (p.placeOrder == Integer.MAX_VALUE ? "-" : p.placeOrder) + (p.isPlaced ? "p " : "  ");
        }
        return s;
    }

    @Test
    public void passPlacesMeasuresAndPlaces() {
        d(parent, -1).lookaheadConstraints = 77;
        d(parent, 1);
        d(parent, 0);
        placed.remove(kids[0]);
        d(parent, 0);
        assertEquals("77FFFFF", log.toString());
        // Placement order restarts at 0 on each pass, and kids[0], left out of the last pass,
        // loses its order and its placed mark.
        assertEquals("-  0p 1p ", orders());
        d(kids[0], -1).lastPosition = 5;
        d(kids[0], 2);
        // Mode 2 places kids[0] at its lastPosition 5 with the next order, 2.
        assertEquals("2p 0p 1p 5", orders() + la(kids[0]).position);
    }

    @Test
    public void passRulesAndErrors() {
        d(kids[1], -1).usageByParent = UsageByParent.InLayoutBlock;
        la(kids[0]).isPlacingForAlignment = root.isPlacingForAlignment = true;
        d(parent, 1);
        d(parent, 0);
        // Children place with the parent's flag, then get theirs back.
        assertEquals("0TTT truefalse NotUsed", log + " " + la(kids[0]).isPlacingForAlignment
                + la(kids[1]).isPlacingForAlignment + " " + d(kids[1], -1).usageByParent);
        placed.clear();
        d(parent, 0);
        // kids[1] is marked placed by hand with no order, and the next empty pass keeps that mark.
        d(kids[1], -1).isPlaced = true;
        d(parent, 0);
        // Unplaced already: left alone.
        assertEquals("-  -p -  ", orders());
        parent.nodes.innerCoordinator.lookaheadDelegate = null;
        // Without the parent's lookahead delegate, placing fails.
        assertThrows(IllegalStateException.class, () -> d(parent, 0));
    }

    @Test
    public void buttonPaddings() {
        Padding d = ButtonDefaults.DEFAULT_PADDING, l = ButtonDefaults.LARGE_PADDING;
        // Default padding is 24 by 8, large padding is 12 by 8, and the minimum size is 58 by 40.
        assertArrayEquals(new float[] {24, 8, 24, 8, 12, 8, 12, 8, 58, 40}, new float[] {d.start, d.top, d.end, d.bottom,
                l.start, l.top, l.end, l.bottom, ButtonDefaults.MIN_WIDTH, ButtonDefaults.MIN_HEIGHT}, 0);
    }
}
