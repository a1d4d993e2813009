package unnamed;

/** Stand-in for the layout runtime's record of where a parent used its child. */
public enum UsageByParent {
    /**
     * Lacks the layout runtime's InMeasureBlock, which comes first there.
     */
    InLayoutBlock,
    NotUsed
}
