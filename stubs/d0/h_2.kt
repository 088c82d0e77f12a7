// Stands in for the shrunk rememberComposableLambda: one c_2 kept in the caller's slot, given the
// current block on every pass.
package d0

import androidx.compose.runtime.Composer

object h_2 {

    @JvmStatic
    fun d(key: Int, block: Any?, composer: Composer): c_2 {
        var lambda = composer.rememberedValue()
        if (lambda === Composer.Empty) {
            lambda = c_2(key, block, true)
            composer.updateRememberedValue(lambda)
        }
        (lambda as c_2).update(block)
        return lambda
    }
}
