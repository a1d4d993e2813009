package unnamed;

/** Stand-in for the runtime's emoji glyph entry; its flags mark how the glyph is shown. */
public final class EmojiGlyph {
    public int flags;
}
