package org.chromium.support_lib_boundary;

/** Stand-in for the support library's boundary interface of a message port (none of its calls used). */
public interface WebMessagePortBoundaryInterface {
}
