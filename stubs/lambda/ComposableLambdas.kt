// Stands in for the composable lambda classes under the invented names of the compiled screen
// content: ComposableContent is the c_2 composable lambda, rememberComposableLambda its remembered form.
package lambda

typealias ComposableContent = d0.c_2

object ComposableLambdas {
    @JvmStatic
    fun rememberComposableLambda(key: Int, block: Any?, composer: androidx.compose.runtime.Composer): d0.c_2 =
        d0.h_2.d(key, block, composer)
}
