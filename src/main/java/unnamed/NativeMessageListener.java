/*
 * A holder whose single field ties a message listener to the CaisseWebController serving the page.
 */
package unnamed;

/** The page-message listener's reference to the controller whose page it serves. */
public final class NativeMessageListener {
    public final CaisseWebController host;

    public NativeMessageListener(CaisseWebController host) {
        this.host = host;
    }
}
