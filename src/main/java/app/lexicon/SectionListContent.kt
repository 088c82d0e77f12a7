/*
 * Dispatches one four-argument callback by kind. Kind 0 reads its arguments as an item, a list
 * index, a composer object and a bit mask. It takes the ProfileFriendSection at that index from
 * source and emits the section title, then either its rows or its empty text. Each row action
 * becomes a clickable label whose handler is a remembered FriendActionClick built with state as a
 * FriendRequestSender. Every other kind reads the arguments as four bounds and asks the Android
 * AutofillManager to autofill a virtual view over that rectangle.
 */
package app.lexicon

import android.view.autofill.AutofillManager
import app.client.ui.FriendRequestSender

/**
 * source and state are untyped. Kind 0 needs source to be a list of ProfileFriendSection and state
 * to be a FriendRequestSender. Other kinds need an i0.b_2 and a D0.K_2. Any mismatch throws a
 * ClassCastException at the cast.
 */
class SectionListContent(
    private val kind: Int,
    private val source: Any,
    private val state: Any
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?) {
        when (kind) {
            0 -> {
                val item = first as G.c_2
                val index = (second as Number).toInt()
                val composer = third as V.o_2
                val bits = (fourth as Number).toInt()
                // The bits under 6 are filled from g(item) only when the caller left them clear: 4
                // if g returns true, otherwise 2. The bits under 48 are filled the same way from
                // e(index), with 32 or 16.
                var mask = if ((bits and 6) == 0) (if (composer.g(item)) 4 else 2) or bits else bits
                if ((bits and 48) == 0) {
                    mask = mask or (if (composer.e(index)) 32 else 16)
                }
                // Example: bits 0 with both checks false gives mask 2 or 16 = 18, and 18 and 147
                // is 18, so the second argument is true. It is false only when mask and 147 equals
                // 146. When O returns false, the whole section is skipped through R().
                if (composer.O(mask and 1, (mask and 147) != 146)) {
                    val sec = (source as List<*>)[index] as ProfileFriendSection
                    // Each W call opened in this branch is closed by a later p(false), and each
                    // Z() is closed by p(true). The empty-rows branch, the rows branch and the
                    // per-row and per-action blocks all keep these pairs balanced.
                    composer.W(426292875)
                    val modifier = h0.m_2.a
                    val card = a.a_2.s(
                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 10f, 0.0f, 0.0f, 13),
                        L.e_2.a(10f)
                    )
                    val pad = androidx.compose.foundation.layout.b_2.d(
                        androidx.compose.foundation.a_2.a(card, o0.D_2.c(3423610938L), o0.D_2.a),
                        12f
                    )
                    val column = E.j.c
                    val alignStart = h0.c_2.w
                    val layout = E.s_2.a(column, alignStart, composer, 0)
                    val density = composer.P
                    val frame = composer.m()
                    val node = h0.a_2.c(composer, pad)
                    val ctor = D0.j.b
                    composer.Z()
                    // The same node sequence runs again for every row: Z(), then l(ctor) when O is
                    // set or j0() otherwise, then t for the layout and frame values, the hash
                    // check, and t for the node.
                    if (composer.O) composer.l(ctor) else composer.j0()
                    V.b_2.t(D0.j.f, composer, layout)
                    V.b_2.t(D0.j.e, composer, frame)
                    val justify = D0.j.g
                    // The hash captured from P is passed on only when O is set or when L() returns
                    // a different value.
                    if (composer.O || composer.L() != density) w2.a_2.h(density, composer, density, justify)
                    V.b_2.t(D0.j.d, composer, node)
                    S.u0_2.b(sec.title, null, o0.o_2.c, Y3.h_2.z(15), S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                    val rows = sec.rows
                    // A section with no rows shows its empty text instead; the two branches open
                    // groups with different W keys.
                    if (rows.isEmpty()) {
                        composer.W(-905623316)
                        S.u0_2.b(
                            sec.empty,
                            androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                            o0.D_2.c(3875536895L),
                            Y3.h_2.z(13),
                            null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056
                        )
                        composer.p(false)
                    } else {
                        composer.W(-905412826)
                        rows.forEachIndexed { rowIndex, row ->
                            val row = row as ProfileFriendRow
                            // Only the first row gets 8f in this argument; every later row gets
                            // 12f.
                            val p = androidx.compose.foundation.layout.b_2.h(
                                androidx.compose.foundation.layout.c_2.a,
                                0.0f,
                                if (rowIndex == 0) 8f else 12f,
                                0.0f,
                                0.0f,
                                13
                            )
                            val position = E.s_2.a(E.j.c, alignStart, composer, 0)
                            val rowKeyHash = composer.P
                            val rowLocals = composer.m()
                            val rowNode = h0.a_2.c(composer, p)
                            val rowCtor = D0.j.b
                            composer.Z()
                            if (composer.O) composer.l(rowCtor) else composer.j0()
                            V.b_2.t(D0.j.f, composer, position)
                            V.b_2.t(D0.j.e, composer, rowLocals)
                            val rowSetKeyHash = D0.j.g
                            if (composer.O || composer.L() != rowKeyHash) w2.a_2.h(rowKeyHash, composer, rowKeyHash, rowSetKeyHash)
                            V.b_2.t(D0.j.d, composer, rowNode)
                            S.u0_2.b(row.name, null, o0.o_2.c, Y3.h_2.z(16), S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
                            composer.W(300800390)
                            // The detail text is emitted only when it is non-empty, but the
                            // surrounding W/p pair is opened and closed for every row.
                            if (row.detail.length > 0) {
                                S.u0_2.b(
                                    row.detail,
                                    androidx.compose.foundation.layout.b_2.h(modifier, 0.0f, 4f, 0.0f, 0.0f, 13),
                                    o0.D_2.c(3875536895L),
                                    Y3.h_2.z(13),
                                    null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3504, 0, 131056
                                )
                            }
                            composer.p(false)
                            composer.W(300809287)
                            // One label is emitted per action; a row with no actions still opens
                            // and closes the W(300809287) group.
                            row.actions.forEach { act ->
                                val act = act as ProfileFriendAction
                                val btn = androidx.compose.foundation.a_2.a(
                                    a.a_2.s(
                                        androidx.compose.foundation.layout.b_2.h(androidx.compose.foundation.layout.c_2.a, 0.0f, 7f, 0.0f, 0.0f, 13),
                                        L.e_2.a(8f)
                                    ),
                                    o0.D_2.c(4279987018L),
                                    o0.D_2.a
                                )
                                composer.W(-1746271574)
                                val sender = state as FriendRequestSender
                                // Remembered click handler, rebuilt when sender, row or action change
                                val changed = composer.i(sender) or composer.i(row) or composer.g(act)
                                var click = composer.L()
                                // The handler is also rebuilt when L() returns V.k.a. The new
                                // FriendActionClick of kind 0 is stored with g0, so later passes
                                // with unchanged inputs reuse the same instance.
                                if (changed || click == V.k.a) {
                                    click = FriendActionClick(sender, row, act, 0)
                                    composer.g0(click)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val onClick = click as () -> Unit
                                composer.p(false)
                                // The action label carries the remembered handler as its click
                                // callback.
                                S.u0_2.b(
                                    act.label,
                                    androidx.compose.foundation.layout.b_2.e(P4.h_2.q(btn, false, null, onClick, 7), 12f, 9f),
                                    o0.o_2.c, 0L, S0.t_2.s, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 196992, 0, 131032
                                )
                            }
                            composer.p(false)
                            composer.p(true)
                        }
                        composer.p(false)
                    }
                    composer.p(true)
                    composer.p(false)
                } else composer.R()
            }
            else -> {
                val left = (first as Number).toInt()
                val top = (second as Number).toInt()
                val right = (third as Number).toInt()
                val bottom = (fourth as Number).toInt()
                val autofill = source as i0.b_2
                // The rectangle f on the autofill holder is reused and overwritten with the four
                // bounds on every call.
                autofill.f.set(left, top, right, bottom)
                // The virtual id comes from state's b. requestAutofill receives the holder's c
                // view, that id and the updated rectangle.
                val virtualId = (state as D0.K_2).b
                (autofill.a.b as AutofillManager).requestAutofill(autofill.c, virtualId, autofill.f)
            }
        }
    }
}
