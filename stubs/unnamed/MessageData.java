package unnamed;

/** Stand-in for the support library's received message: its text, or the mark of an ArrayBuffer. */
public final class MessageData {
    public String text;
    public boolean isArrayBuffer;

    public MessageData(String text) {
        this.text = text;
    }

    public MessageData() {
    }
}
