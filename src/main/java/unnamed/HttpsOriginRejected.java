/*
 * Carries only the HttpsOriginError; the rejected text itself is not kept.
 */
package unnamed;

/** A rejected origin and why it was rejected. */
public final class HttpsOriginRejected extends HttpsOriginResult {
    public final HttpsOriginError error;

    public HttpsOriginRejected(HttpsOriginError error) {
        this.error = error;
    }
}
