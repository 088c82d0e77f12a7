/*
 * Pairs an HttpSendSender with a coroutine context, so this object can serve as the CoroutineScope
 * for launching send work.
 */
package net.syvovel

import app.client.send.HttpSendSender
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class SenderContext(
    @JvmField
    val httpSendSender: HttpSendSender,
    override val coroutineContext: CoroutineContext
) : CoroutineScope
