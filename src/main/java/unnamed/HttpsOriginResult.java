package unnamed;

/** Outcome of HttpsOrigins.parseHttpsOrigin: an accepted origin or the reason for rejecting it. */
public abstract class HttpsOriginResult {
}
