package app.compose.list

/** The lazy list scope in the compiler's form: addItems adds count items, intervals takes a whole interval. */
typealias ListScope = G.h_2

/** One interval of lazy items: its key and type functions and the item content (scope, index, composer, changed). */
class ListInterval(val key: Function1<*, *>?, val type: Function1<*, *>?, val item: Any)

/** A content type function; kind 1 gives every item the same type. */
class SlotLambda(val kind: Int, private val type: Int) : C7.c_2 {
    override fun invoke(index: Any?): Any? = type
}

/** Item content (scope, index, composer, changed) that draws one block; kind 0 ignores the index. */
class ItemContentLambda(private val content: d0.c_2, val kind: Int) : C7.g_2 {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? = content.invoke(composer, 0)
}
