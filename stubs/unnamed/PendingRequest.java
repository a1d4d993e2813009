package unnamed;

/** Stand-in for the runtime's awaiting request: it waits in requests until its continuation ends it. */
public final class PendingRequest {
    public final RequestContinuation continuation;

    public PendingRequest(GrowableVector requests, OneArgFunction resume) {
        continuation = new RequestContinuation(this, requests, resume);
        requests.add(this);
    }
}
