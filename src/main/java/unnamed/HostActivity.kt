package unnamed

/** The activity hosting the cinema views: the app's base activity under the name the cinema code uses. */
typealias HostActivity = ViewContext
