/*
 * The three reasons, carried by HttpsOriginRejected, for turning an origin down.
 */
package unnamed;

/** Why an origin was rejected: nothing entered, not a valid host and port, or a scheme other than https. */
public enum HttpsOriginError {
    EMPTY, INVALID, NOT_HTTPS
}
