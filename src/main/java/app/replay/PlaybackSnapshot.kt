package app.replay

/**
 * The nullable snapshot buildSnapshot works out before it is flattened into a PlaybackSample.
 */
typealias PlaybackSnapshot = Sample
