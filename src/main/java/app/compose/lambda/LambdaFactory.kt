package app.compose.lambda

/** rememberComposableLambda in the compiler's form. */
object LambdaFactory {
    @JvmStatic
    fun remember(key: Int, block: Any?, composer: androidx.compose.runtime.Composer): d0.c_2 = d0.h_2.d(key, block, composer)
}
