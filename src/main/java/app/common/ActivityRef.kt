package app.common

/** A screen reached through its bridge: the bridge's target is the activity. */
typealias ActivityRef = game.fishing.FishingBridge
