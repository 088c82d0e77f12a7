package app.lexicon

/**
 * Observable login form fields. Strings start empty, counters at 0 and flags at false. The setters
 * only write the value.
 */
class LoginFormState {
    var listener: C1.e_2? = null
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
}
