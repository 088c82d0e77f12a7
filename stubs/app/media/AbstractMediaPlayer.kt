// Stands in for a shrunk media player base: play runs a player command with its argument.
package app.media

abstract class AbstractMediaPlayer {
    abstract fun play(command: Int, argument: java.io.Serializable?)
}
