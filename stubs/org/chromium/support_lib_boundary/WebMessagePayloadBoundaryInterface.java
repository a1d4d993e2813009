package org.chromium.support_lib_boundary;

/** Stand-in for the support library's boundary interface of a message payload: type 0 a string, 1 an ArrayBuffer. */
public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
