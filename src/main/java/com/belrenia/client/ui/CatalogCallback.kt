package com.belrenia.client.ui

import app.belrenia.ui.CatalogEntry
import java.util.ArrayList

/**
 * Hears how a catalog image sync goes: progress as images are checked or fetched, then either
 * loaded or failed.
 */
interface CatalogCallback {
    fun onLoaded(list: ArrayList<CatalogEntry>?)

    fun onProgress(current: Int, max: Int)

    fun onError()
}
