package unnamed;

/** Stand-in for the runtime's emoji scan callback: called per sequence found; false stops the scan. */
public interface EmojiScanCallback {
    boolean checkSequence(CharSequence sequence, int start, int end, EmojiGlyph glyph);
}
