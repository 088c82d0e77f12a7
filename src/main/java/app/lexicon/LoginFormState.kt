package app.lexicon

/**
 * Observable login form fields. Strings start empty, counters at 0 and flags at false. The setters
 * only write the value.
 */
class LoginFormState {
    var listener: app.callbacks.Callback? = null
    /** Told where the focused row is laid out (the onboarding rings it). */
    var tutorial: app.callbacks.Callback? = null
    val email: V.f0_2<String> = V.b_2.p("")
    val password: V.f0_2<String> = V.b_2.p("")
    val confirmation: V.f0_2<String> = V.b_2.p("")
    val username: V.f0_2<String> = V.b_2.p("")
    val phone: V.f0_2<String> = V.b_2.p("")
    val attempts: V.f0_2<Int> = V.b_2.p(0)
    val loading: V.f0_2<Boolean> = V.b_2.p(false)
    val message: V.f0_2<String> = V.b_2.p("")
    val enabled: V.f0_2<Boolean> = V.b_2.p(false)
    val items: V.f0_2<List<Any?>> = V.b_2.p(emptyList())
    val visible: V.f0_2<Boolean> = V.b_2.p(false)
    val error: V.f0_2<String> = V.b_2.p("")
    val pageIndex: V.f0_2<Int> = V.b_2.p(0)
    val retryCount: V.f0_2<Int> = V.b_2.p(0)
    val title: V.f0_2<String> = V.b_2.p("")

    fun setTitle(value: String) {
        title.value = value
    }

    fun setUsername(value: String) {
        username.value = value
    }

    fun setConfirmation(value: String) {
        confirmation.value = value
    }

    // The waters and spots lists keep their rows, selection and header in these states.
    @Suppress("UNCHECKED_CAST")
    val rows: V.f0_2<List<ListRowUi>> get() = items as V.f0_2<List<ListRowUi>>
    val selectedKey: V.f0_2<String> get() = confirmation
    val query: V.f0_2<String> get() = confirmation
    val gridLayout: V.f0_2<Boolean> get() = visible
    val isLoading: V.f0_2<Boolean> get() = loading
    val iconRes: V.f0_2<Int> get() = retryCount
    val headerImageRes: V.f0_2<Int> get() = retryCount
    val avatarRes: V.f0_2<Int> get() = attempts
    val profileLabel: V.f0_2<String> get() = title
    val headline: V.f0_2<String> get() = email
    val actionActive: V.f0_2<Boolean> get() = enabled
    val actionLabel: V.f0_2<String> get() = phone
    val detail: V.f0_2<String> get() = error

    /** Selects the row with this key (the list scrolls to it); "" selects none. */
    fun focus(key: String) {
        setConfirmation(key)
    }

    /** Shows a status message over the list. */
    fun postMessage(text: String) {
        message.value = text
    }
}
