package unnamed;

import java.util.HashSet;

/** Stand-in for the runtime's set of layout nodes. */
public final class NodeSet extends HashSet<LayoutNode> {
}
