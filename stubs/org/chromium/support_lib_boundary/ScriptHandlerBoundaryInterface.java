package org.chromium.support_lib_boundary;

/** Stand-in for the support library's boundary interface of an added document-start script (none of its calls used). */
public interface ScriptHandlerBoundaryInterface {
}
