/*
 * Three restart functions hold the arguments of a SharedHelpers composable and call it again with
 * the composer they are given. ComposableRestart picks ShowLabeledText or ComposeSessionActions by
 * the kind its constructor sets. RowLeadingRestart and DetailRowRestart each call one fixed
 * function. Each passes changed with its lowest bit set.
 */
package ui

import app.shared.SharedHelpers

/**
 * Runs a SharedHelpers composable again when its scope recomposes: the labeled text
 * (label, text, modifier) or the session actions (session, actions, content).
 */
class ComposableRestart private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val changed: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Kind 0: first is the label, second the text, third the modifier.
     */
    constructor(label: String, text: String, modifier: h0.p_2, changed: Int) : this(0, label, text, modifier, changed)

    /**
     * Kind 1: session, actions and content, which invoke reads back by casts.
     */
    constructor(session: app.viewmodel.LexiconViewModel, actions: app.dispatch.DelegatingHandler, content: d0.c_2, changed: Int) :
        this(1, session, actions, content, changed)

    override fun invoke(composer: Any?, force: Any?): Any? {
        // The composer must be a V.o_2; any other type throws a ClassCastException here.
        val c = composer as V.o_2
        when (kind) {
            // For example, a changed value of 4 is passed as 5.
            0 -> SharedHelpers.ShowLabeledText(first as String, second as String, third as h0.p_2, c, changed or 1)
            else -> SharedHelpers.ComposeSessionActions(
                first as app.viewmodel.LexiconViewModel, second as app.dispatch.DelegatingHandler, third as d0.c_2, c, changed or 1,
            )
        }
        return Unit
    }
}

/**
 * Runs SharedHelpers.DetailRowLeading again when its scope recomposes.
 */
class RowLeadingRestart(
    private val row: app.lexicon.ShopRowUi,
    private val image: C7.f_2,
    private val icon: C7.f_2,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        SharedHelpers.DetailRowLeading(row, image, icon, composer as V.o_2, changed or 1)
        return Unit
    }
}

/**
 * Runs SharedHelpers.ComposeDetailRow again when its scope recomposes.
 */
class DetailRowRestart(
    private val row: app.lexicon.ShopRowUi,
    private val modifier: h0.p_2,
    private val onClick: C7.a_2,
    private val changed: Int,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, force: Any?): Any? {
        SharedHelpers.ComposeDetailRow(row, modifier, onClick, composer as V.o_2, changed or 1)
        return Unit
    }
}
