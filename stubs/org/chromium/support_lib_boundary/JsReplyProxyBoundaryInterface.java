package org.chromium.support_lib_boundary;

import java.util.concurrent.Callable;

/** Stand-in for the support library's boundary interface of the proxy that replies to a page. */
public interface JsReplyProxyBoundaryInterface {
    // The peer made by creator on the first call, the same one afterwards.
    Object getOrCreatePeer(Callable<Object> creator);
}
