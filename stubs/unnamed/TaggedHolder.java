package unnamed;

/** Stand-in for the support library's small tagged wrappers; tag 21 wraps a message port. */
public final class TaggedHolder {
    public final int tag;
    public final boolean flag;
    public Object value;

    public TaggedHolder(int tag, boolean flag) {
        this.tag = tag;
        this.flag = flag;
    }
}
