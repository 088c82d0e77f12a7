package services

import android.content.Context
import app.belrenia.ui.CommentCatalog

/** Emoji and text of a comment key for choice sheets, from the comments catalog. */
object ServiceResources {
    @JvmStatic
    fun iconFor(context: Context, key: String): String = CommentCatalog.getEmoji(context, key)

    @JvmStatic
    fun labelFor(context: Context, key: String): String = CommentCatalog.getDefaultText(context, key)
}
