// Stands in for Guava's Strings.lenientFormat: each %s takes the next argument, extra arguments go in brackets.
package support

object MessageFormatter {
    @JvmStatic
    fun format(template: String, vararg args: Any?): String {
        val builder = StringBuilder(template.length + 16 * args.size)
        var start = 0
        var index = 0
        while (index < args.size) {
            val placeholder = template.indexOf("%s", start)
            if (placeholder == -1) break
            // A toString that throws propagates here, unlike Guava, which substitutes a
            // placeholder naming the exception.
            builder.append(template, start, placeholder).append(args[index++].toString())
            start = placeholder + 2
        }
        builder.append(template, start, template.length)
        if (index < args.size) {
            builder.append(" [").append(args[index++].toString())
            while (index < args.size) builder.append(", ").append(args[index++].toString())
            builder.append(']')
        }
        return builder.toString()
    }
}
