/*
 * Content lambda that takes a dismiss action and renders a ButtonMenu. Each of the menu's two
 * callbacks first runs dismiss, then forwards to onSelect or to handler. Both callbacks are kept
 * in the composer through L and g0, and are rebuilt only when dismiss or their own target changes,
 * or when L returns V.k.a.
 */
package app.lexicon

class DismissableContentLambda(
    val content: ButtonState,
    val enabled: Boolean,
    val onSelect: StringCallback2,
    val handler: StringPairCallback
) : (() -> Any?, V.o_2, Int) -> Unit {
    override fun invoke(
        dismiss: () -> Any?,
        composer: V.o_2,
        flags: Int
    ) {
        var changed = flags
        // When bits 6 are clear, the dismiss bits are filled in: 4 if composer.i(dismiss) reports
        // true, else 2.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.i(dismiss)) 4 else 2)
        }
        // For example, changed = 18 gives 18 and 0x13 = 18, so the body is skipped through
        // composer.R() whenever composer.B() also holds.
        if ((changed and 0x13) == 18 && composer.B()) {
            composer.R()
        } else {
            composer.W(-1633490746)
            // True only when the dismiss bits are exactly 4, and it forces both callbacks to be
            // rebuilt.
            val dismissChanged = (changed and 0xe) == 4
            val selectChanged = dismissChanged or composer.i(onSelect)
            var onItemSelected = composer.L()
            if (selectChanged || onItemSelected === V.k.a) {
                onItemSelected = StringCallback(
                    dismiss,
                    onSelect,
                    0
                )
                composer.g0(onItemSelected)
            }
            composer.p(false)

            composer.W(-1633490746)
            val entryChanged = composer.i(handler) or dismissChanged
            var onEntryChanged = composer.L()
            if (entryChanged || onEntryChanged === V.k.a) {
                onEntryChanged = ForwardingLambda(
                    dismiss,
                    handler
                )
                composer.g0(onEntryChanged)
            }
            composer.p(false)

            ComposeComponents.ButtonMenu(
                content,
                enabled,
                onItemSelected as (String) -> Unit,
                onEntryChanged as (String, String) -> Unit,
                composer,
                48
            )
        }
    }
}
