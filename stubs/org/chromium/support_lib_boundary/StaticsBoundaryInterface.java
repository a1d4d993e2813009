package org.chromium.support_lib_boundary;

/** Stand-in for the support library's boundary interface of the WebView package's static calls (none used). */
public interface StaticsBoundaryInterface {
}
