package org.chromium.support_lib_boundary;

/** Stand-in for the support library's boundary interface of objects that list the features they handle. */
public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
