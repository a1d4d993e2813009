/*
 * Checks runtime pieces through their concrete state. WebViewBridge is built with different
 * arguments, and each test casts its payload field to the structure it expects: a NodeTreeSet, a
 * MultiChannelManager or a GrowableVector. A change to what a constructor stores there therefore
 * breaks these casts before any assert runs. Reads are fed through StateSnapshot.notifyRead from
 * inside a Producer. The last test drives TillStateSupplier over a TransitionModel whose fields it
 * sets by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.*;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.*;
import org.junit.Test;

public class RuntimePiecesTest {
    /**
     * Builds a TreeNode with a fixed depth and attached flag that prints as n plus the depth, so
     * the set's toString can be compared as plain text.
     */
    static TreeNode node(int depth, boolean attached) {
        return new TreeNode() {
            public boolean isAttached() { return attached; }
            public int getDepth() { return depth; }
            public String toString() { return "n" + depth; }
        };
    }

    @Test
    public void depthSortedSetOrdersAttachedNodes() {
        WebViewBridge set = new WebViewBridge((byte) 6);
        TreeNode deep = node(3, true), twin = node(3, true), top = node(1, true);
        set.addNode(deep);
        set.addNode(top);
        // The twin has the same depth as deep but is a different object, and the expected text
        // keeps both, so a tie on depth must not drop an entry.
        set.addNode(twin);
        assertEquals("[n1, n3, n3]", set.toString());
        // Removal goes by identity: deep is found once, a second removal reports false, and the
        // copy below shows that twin is still there.
        assertTrue(set.removeNode(deep));
        assertFalse(set.removeNode(deep));
        assertEquals(List.of(top, twin), List.copyOf((NodeTreeSet) set.payload));
        // Adding a node that is not attached must throw, not be ignored.
        assertThrows(IllegalArgumentException.class, () -> set.addNode(node(2, false)));
    }

    // Each read stands for a state holder's getValue().
    static Producer reading(Object... states) {
        // The producer repeats the same reads on every call, so one producer can be run more than
        // once.
        return () -> {
            for (Object state : states) StateSnapshot.notifyRead(state);
            return "done";
        };
    }

    /**
     * Gathers the values recorded against one channel by scanning every entry; it only works once
     * the payload has become a MultiChannelManager.
     */
    static Set<Object> entries(WebViewBridge bridge, WatchChannel channel) {
        Set<Object> values = new HashSet<>();
        for (Object entry : ((MultiChannelManager) bridge.payload).entries) {
            if (((ChannelEntry) entry).channel == channel) values.add(((ChannelEntry) entry).value);
        }
        return values;
    }

    @Test
    public void runTrackedRecordsAndPromotes() {
        WebViewBridge bridge = new WebViewBridge(new SingleChannelManager(), (byte) 0);
        WatchChannel a = new WatchChannel(), b = new WatchChannel();
        // s1 is read twice but the expected set holds it once, so duplicate reads in a run
        // collapse, and the producer's own result comes back out of runTracked.
        assertEquals("done", bridge.runTracked(a, reading("s1", "s1")));
        bridge.runTracked(b, reading("s3"));
        // The payload was built as a SingleChannelManager, yet after a second channel it casts to
        // MultiChannelManager, which is the promotion named by the test.
        assertEquals(Set.of("s1"), entries(bridge, a));
        assertEquals(Set.of("s3"), entries(bridge, b));
        // With the payload cleared, runTracked must fail with IllegalStateException rather than
        // make a new manager.
        bridge.payload = null;
        assertThrows(IllegalStateException.class, () -> bridge.runTracked(a, reading()));
    }

    @Test
    public void runTrackedKeepsOnlyTheLastRunsReadsInside() {
        WebViewBridge bridge = new WebViewBridge(new SingleChannelManager(), (byte) 0);
        WatchChannel a = new WatchChannel();
        bridge.runTracked(a, reading("old"));
        // The producer's exception passes out of runTracked unchanged.
        assertThrows(ArithmeticException.class, () -> bridge.runTracked(a, () -> 1 / 0));
        // A read made outside any run must not be recorded against a channel.
        StateSnapshot.notifyRead("outside");
        // Twenty distinct reads must all end up recorded for a, replacing the earlier read of old.
        Object[] many = new Object[20];
        for (int i = 0; i < 20; i++) many[i] = i;
        bridge.runTracked(a, reading(many));
        // A run with no reads on a fresh channel must leave a's entries as they are.
        bridge.runTracked(new WatchChannel(), reading());
        assertEquals(Set.of(many), entries(bridge, a));
    }

    @Test
    public void requestsAreCompletedInOrderOrCancelled() {
        WebViewBridge bridge = new WebViewBridge((byte) 3);
        GrowableVector requests = (GrowableVector) bridge.payload;
        List<Object> results = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            int n = i;
            // The test never adds the request to the vector itself, so the constructor is expected
            // to do it. The callback records the request's index next to the value the request
            // completes with.
            new PendingRequest(requests, value -> results.add(n + " " + value));
        }
        // disposeAll must complete all twenty with kotlin.Unit, the twentieth result coming from
        // the twentieth request, and leave the vector empty.
        bridge.disposeAll();
        assertEquals("19 kotlin.Unit", results.get(19));
        assertEquals(20, results.size());
        assertEquals(0, requests.size);
        results.clear();
        CancellationException cause = new CancellationException();
        new PendingRequest(requests, results::add);
        new PendingRequest(requests, results::add);
        // Each waiting request gets the same cause, and the vector is emptied.
        bridge.cancelRequests(cause);
        assertEquals(List.of(cause, cause), results);
        assertEquals(0, requests.size);
        // A request made while cancelling is left behind.
        new PendingRequest(requests, value -> new PendingRequest(requests, results::add));
        assertThrows(IllegalStateException.class, () -> bridge.cancelRequests(cause));
    }

    /**
     * A continuation that ignores its result, for suspend calls whose effects the tests check only
     * through lists.
     */
    static final Continuation<Object> DONE = new Continuation<Object>() {
        public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
        public void resumeWith(Object result) {}
    };

    @Test
    public void collectReleasesItsCollector() {
        List<Object> got = new ArrayList<>();
        ValueCollector[] used = new ValueCollector[1];
        ValueCollector collector = (value, k) -> got.add(value);
        // The block emits the collector it receives and saves it in used. That collector is not
        // the one passed to collect, since emitting to it afterwards throws while the given one
        // never does.
        WebViewBridge flow = new WebViewBridge((CollectBlock) (c, k) -> c.emit(used[0] = c, k), (byte) 0);
        flow.collect(collector, DONE);
        assertEquals(List.of(used[0]), got);
        // Once collect returns, the collector handed to the block must refuse further emits.
        assertThrows(IllegalStateException.class, () -> used[0].emit(1, DONE));
        WebViewBridge failing = new WebViewBridge((CollectBlock) (c, k) -> {
            used[0] = c;
            throw new ArithmeticException();
        }, (byte) 0);
        // The same release must happen when the block throws: the exception passes out and the
        // saved collector is closed.
        assertThrows(ArithmeticException.class, () -> failing.collect(collector, DONE));
        assertThrows(IllegalStateException.class, () -> used[0].emit(1, DONE));
    }

    @Test
    public void transitionRunsUntilSettled() {
        TransitionModel model = new TransitionModel("a");
        // With 0 the supplier answers a Boolean, and with 1 it answers a Long, as the asserts
        // below show.
        NoArgFunction running = new TillStateSupplier(model, (byte) 0);
        model.animationDurations = new long[] {300, 500};
        assertEquals(false, running.invoke());
        // From durations of 300 and 500 the second supplier must give 500.
        assertEquals(500L, new TillStateSupplier(model, (byte) 1).invoke());
        // A target that differs from the current state counts as running.
        model.target = new MutableValue("b");
        assertEquals(true, running.invoke());
        model.target = model.currentState;
        // With the target back at the current state, a play time of 0 still counts as running.
        model.playTime.set(0);
        assertEquals(true, running.invoke());
        // A play time of Long.MIN_VALUE together with a seeking flag of true also counts as
        // running.
        model.playTime.set(Long.MIN_VALUE);
        model.seeking = new MutableValue(true);
        assertEquals(true, running.invoke());
    }
}
