package unnamed

/** Stand-in for the support library's feature list under the name the bridge uses. */
typealias WebFeatures = WebViewFeatures
