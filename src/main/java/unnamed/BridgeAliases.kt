package unnamed

// The bridge's names for classes that exist under other names.
typealias HostRef = NativeMessageListener
typealias PageHost = CaisseWebController
typealias OriginMatcher = UrlHelpers
typealias LanguageCatalog = LanguageRegistry
