// Stands in for AndroidX PathParser's PathDataNode: one SVG path command with its numbers, and how to add nodes to a Path.
package app.graphics

import android.graphics.Path

class PathNode(@JvmField val type: Char, @JvmField val params: FloatArray) {
    constructor(other: PathNode) : this(other.type, other.params.copyOf())

    companion object {
        /** Adds the commands to the path: M L H V C S Q T Z, absolute or relative; arcs go straight to their end point. */
        @JvmStatic
        fun appendTo(nodes: Array<PathNode>, path: Path) {
            var x = 0f
            var y = 0f
            var startX = 0f
            var startY = 0f
            var controlX = 0f
            var controlY = 0f
            var previous = 'm'
            for (node in nodes) {
                val p = node.params
                val relative = node.type.isLowerCase()
                val step = when (node.type.lowercaseChar()) {
                    'z' -> 0
                    'h', 'v' -> 1
                    'm', 'l', 't' -> 2
                    's', 'q' -> 4
                    'c' -> 6
                    'a' -> 7
                    else -> 0
                }
                // A letter outside these commands also lands here, so it closes the path and moves
                // back to the subpath start, whereas AndroidX PathParser skips an unknown command
                // and draws nothing.
                if (step == 0) {
                    path.close()
                    x = startX
                    y = startY
                    path.moveTo(x, y)
                    previous = node.type
                    continue
                }
                var i = 0
                // Numbers left over after the last whole command are skipped here, whereas the
                // AndroidX loop keeps going while numbers remain and reads past the end of the
                // array.
                while (i + step <= p.size) {
                    val ox = if (relative) x else 0f
                    val oy = if (relative) y else 0f
                    when (node.type.lowercaseChar()) {
                        'm' -> {
                            x = ox + p[i]; y = oy + p[i + 1]
                            if (i == 0) { path.moveTo(x, y); startX = x; startY = y } else path.lineTo(x, y)
                        }
                        'l' -> { x = ox + p[i]; y = oy + p[i + 1]; path.lineTo(x, y) }
                        'h' -> { x = ox + p[i]; path.lineTo(x, y) }
                        'v' -> { y = oy + p[i]; path.lineTo(x, y) }
                        'c' -> {
                            path.cubicTo(ox + p[i], oy + p[i + 1], ox + p[i + 2], oy + p[i + 3], ox + p[i + 4], oy + p[i + 5])
                            controlX = ox + p[i + 2]; controlY = oy + p[i + 3]
                            x = ox + p[i + 4]; y = oy + p[i + 5]
                        }
                        's' -> {
                            val reflect = previous.lowercaseChar() == 'c' || previous.lowercaseChar() == 's'
                            val c1x = if (reflect) 2 * x - controlX else x
                            val c1y = if (reflect) 2 * y - controlY else y
                            path.cubicTo(c1x, c1y, ox + p[i], oy + p[i + 1], ox + p[i + 2], oy + p[i + 3])
                            controlX = ox + p[i]; controlY = oy + p[i + 1]
                            x = ox + p[i + 2]; y = oy + p[i + 3]
                        }
                        'q' -> {
                            path.quadTo(ox + p[i], oy + p[i + 1], ox + p[i + 2], oy + p[i + 3])
                            controlX = ox + p[i]; controlY = oy + p[i + 1]
                            x = ox + p[i + 2]; y = oy + p[i + 3]
                        }
                        't' -> {
                            val reflect = previous.lowercaseChar() == 'q' || previous.lowercaseChar() == 't'
                            controlX = if (reflect) 2 * x - controlX else x
                            controlY = if (reflect) 2 * y - controlY else y
                            x = ox + p[i]; y = oy + p[i + 1]
                            path.quadTo(controlX, controlY, x, y)
                        }
                        'a' -> { x = ox + p[i + 5]; y = oy + p[i + 6]; path.lineTo(x, y) }
                    }
                    previous = node.type
                    i += step
                }
            }
        }
    }
}
