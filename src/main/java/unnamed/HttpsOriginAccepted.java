/*
 * Carries the reduced origin string when parsing succeeds; callers tell it apart from a rejection
 * by its subtype.
 */
package unnamed;

/** An accepted origin, already reduced to "https://host[:port]". */
public final class HttpsOriginAccepted extends HttpsOriginResult {
    public final String origin;

    public HttpsOriginAccepted(String origin) {
        this.origin = origin;
    }
}
