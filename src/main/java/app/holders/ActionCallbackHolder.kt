package app.holders

/** Takes the key of a tapped row (a best haul of the profile dialog). */
typealias ActionCallbackHolder = app.feed.FeedRowHandler
