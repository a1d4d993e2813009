package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Stand-in for the runtime's cancellable continuation of a request: resume receives the value it
 * completes with, or the cancellation.
 */
public final class RequestContinuation {
    final PendingRequest request;
    final GrowableVector requests;
    final OneArgFunction resume;

    RequestContinuation(PendingRequest request, GrowableVector requests, OneArgFunction resume) {
        this.request = request;
        this.requests = requests;
        this.resume = resume;
    }

    public void complete(Object value) {
        resume.invoke(value);
    }

    // A cancelled request stops waiting, so it leaves the vector.
    public void cancel(CancellationException cause) {
        requests.remove(request);
        resume.invoke(cause);
    }
}
