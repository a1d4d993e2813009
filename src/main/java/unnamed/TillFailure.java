/*
 * Pairs a failure kind with a boxed status code, which can be null for the kinds that carry none.
 */
package unnamed;

/** Why a till page failed; only an HTTP failure carries a status code. */
public final class TillFailure {
    // In the order of ShowTillError's string pairs.
    public enum Kind { NETWORK, CERTIFICATE, HTTP, BLOCKED }

    public final Kind kind;
    public final Integer code;

    public TillFailure(Kind kind, Integer code) {
        this.kind = kind;
        this.code = code;
    }
}
