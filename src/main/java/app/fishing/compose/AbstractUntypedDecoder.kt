/*
 * Collects unrelated static helpers in a companion object alongside an abstract value reader. The
 * Compose UI builders (item row, item card, section header, session screen) drive the passed
 * composer directly. Each one folds its arguments into a dirty mask. It then either calls
 * composer.R() and skips, or emits its layout nodes, and finally stores a restart object in the
 * scope from composer.t(). The other helpers check index bounds, coerce numbers into ranges, parse
 * unsigned decimals, classify push payloads, tint text-field icons and show an error dialog, and
 * share no state. The abstract class itself leaves byte, short, int and long reads to subclasses,
 * throws by default for every other primitive, and maps indexed and nested reads back onto those
 * same calls on this instance.
 */
package app.fishing.compose

import A1.E0_2
import A1.Q_2
import E.c0_2
import E.s_2
import G6.Z7
import J5.y_2
import S.u0_2
import S0.t_2
import V.o_2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.LayoutWeightElement
import app.lexicon.ComposeDialogs as Dialogs
import app.lexicon.HeaderRowRestart
import app.lexicon.ItemModel
import app.lexicon.ItemRestartLambda
import app.lexicon.ItemRowRestart
import app.lexicon.MessageDialogContent
import app.lexicon.Session
import app.lexicon.SessionActions
import app.lexicon.SessionContent
import app.lexicon.SessionScreenRestart
import app.lexicon.SettingEntry
import app.lexicon.SharedLambdas
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import e8.V_2
import format.ValueFormatter
import h0.m_2
import h0.p_2
import jsonutil.JsonParsing
import o0.D_2
import org.json.JSONObject
import push.PushMessage
import push.PushType
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt

/**
 * Has no fields. Subclasses supply the four integer readers plus findNextIndex and
 * findPreviousIndex, and every other read either throws through throwUntypedAccess or is forwarded
 * to one of those.
 */
abstract class AbstractUntypedDecoder : Q0.d_2, d8.b_2, d8.a_2 {

    companion object {

        /**
         * Builds an a1.d_2 from the pair 1.0f, 1.0f on every call. No instance is cached, so
         * callers get a fresh object each time.
         */
        @JvmStatic
        fun unitDensity(): a1.d_2 = a1.d_2(1.0f, 1.0f)

        // Row: image or primary icon, text column, optional indicator, icon buttons and badge.
        @JvmStatic
        fun ItemRow(
            item: ItemModel,
            imageContent: d0.c_2,
            onClick: () -> Unit,
            onPrimaryIconClick: () -> Unit,
            onSecondaryIconClick: () -> Unit,
            modifier: p_2,
            composer: o_2,
            changed: Int
        ) {
            // Read once and reused for every icon, so the icon lambda takes part in the dirty mask
            // through composer.i below.
            val iconContent = SharedLambdas.iconContent
            composer.X(-1926932157)
            // Each argument adds one of two bits in its own three-bit slot: 4 or 2 for item, 32 or
            // 16 for imageContent, and so on up to 1048576 or 524288 for modifier. The higher bit
            // is chosen when composer.g or composer.i returns true. The caller's changed bits are
            // OR-ed in as well.
            val dirty = changed or (if (composer.g(item)) 4 else 2) or (if (composer.i(imageContent)) 32 else 16) or
                (if (composer.i(iconContent)) 256 else 128) or (if (composer.i(onClick)) 2048 else 1024) or
                (if (composer.i(onPrimaryIconClick)) 16384 else 8192) or
                (if (composer.i(onSecondaryIconClick)) 131072 else 65536) or
                (if (composer.g(modifier)) 1048576 else 524288)
            // 0x92493 is 599187, made of bit 1 plus the lower bit of every slot (2, 16, 128, 1024,
            // 8192, 65536, 524288), and 599186 is that value minus 1. The test therefore holds
            // only when every slot carries its lower bit and bit 1 of changed is clear. Only then,
            // and only when composer.B() is true, does the whole body give way to composer.R().
            if ((0x92493 and dirty) == 599186 && composer.B()) {
                composer.R()
            } else {
                val filled = modifier.c(androidx.compose.foundation.layout.c_2.a)
                // Indentation grows linearly with nesting depth. A depth of 2 gives 24f of start
                // padding, while top and bottom stay at 4f.
                val startPadding = (item.depth * 12).toFloat()
                val verticalPadding = 4f
                val clipped = a.a_2.s(
                    androidx.compose.foundation.layout.b_2.h(filled, startPadding, verticalPadding, 0.0f, verticalPadding, 4),
                    L.e_2.a(10f)
                )
                val background = D_2.b(item.backgroundColor)
                val rectangle = D_2.a
                val clickable = P4.h_2.q(androidx.compose.foundation.a_2.a(clipped, background, rectangle), false, null, onClick, 7)
                val innerPadding = 8f
                val rowModifier = androidx.compose.foundation.layout.b_2.d(clickable, innerPadding)
                val centerVertically = h0.c_2.v
                val rowPolicy = c0_2.a(E.j.a, centerVertically, composer, 48)
                // Every node in this function is emitted by the same sequence. It reads
                // composer.P, composer.m() and h0.a_2.c, then calls composer.Z(), then
                // composer.l(constructor) when composer.O is true or composer.j0() otherwise.
                // After that come the three V.b_2.t calls, plus w2.a_2.h when composer.O is set or
                // composer.L() differs from the saved hash. Keep new nodes in this same order.
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = h0.a_2.c(composer, rowModifier)
                val constructor = D0.j.b
                composer.Z()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = D0.j.f
                V.b_2.t(setMeasurePolicy, composer, rowPolicy)
                val setLocals = D0.j.e
                V.b_2.t(setLocals, composer, rowLocals)
                val setKeyHash = D0.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    w2.a_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = D0.j.d
                V.b_2.t(setModifier, composer, rowMaterialized)
                val secondaryIcon = item.secondaryIcon
                val primaryIcon = item.primaryIcon
                // When both icons are set they are drawn together in the trailing column at size
                // 56. When only one is set it is drawn at size 40, leading for the primary icon
                // and trailing for the secondary one.
                val hasBothIcons = primaryIcon != 0 && secondaryIcon != 0
                val imageKey = item.imageKey
                val length = imageKey.length
                val topStart = h0.c_2.a
                val emptyModifier = m_2.a
                // The leading slot shows one thing at most. A non-empty imageKey wins, and the
                // lone primary icon is used only when there is no image. A row with an image and
                // only a primary icon therefore shows no primary icon at all.
                if (length > 0) {
                    composer.W(-1329941008)
                    // dirty and 0x70 passes on just bits 16 to 64, the slot filled by the
                    // imageContent check above, so the image lambda sees its own change state.
                    imageContent.invoke(imageKey, composer, dirty and 0x70)
                    composer.p(false)
                } else if (primaryIcon != 0 && !hasBothIcons) {
                    composer.W(-1329852224)
                    val iconClickable = P4.h_2.q(emptyModifier, false, null, onPrimaryIconClick, 7)
                    val boxPolicy = E.o_2.d(topStart, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.m()
                    val boxMaterialized = h0.a_2.c(composer, iconClickable)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, boxPolicy)
                    V.b_2.t(setLocals, composer, boxLocals)
                    if (composer.O || composer.L() != boxKeyHash) {
                        w2.a_2.h(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, boxMaterialized)
                    // 0x380 keeps bits 128 to 512, the slot of the iconContent check, and 0x30
                    // sets 48. For example, dirty with 256 set gives 256 or 48 = 304.
                    iconContent.e(primaryIcon, 40, composer, dirty and 0x380 or 0x30)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(-1329764773)
                    composer.p(false)
                }
                if (!(1.0f > 0.0)) {
                    F.a_2.a("invalid weight; must be greater than zero")
                }
                val columnModifier = androidx.compose.foundation.layout.b_2.f(LayoutWeightElement(1.0f, true), innerPadding, 0.0f, 2)
                val top = E.j.c
                val columnPolicy = s_2.a(top, h0.c_2.w, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = h0.a_2.c(composer, columnModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                V.b_2.t(setMeasurePolicy, composer, columnPolicy)
                V.b_2.t(setLocals, composer, columnLocals)
                if (composer.O || composer.L() != columnKeyHash) {
                    w2.a_2.h(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                V.b_2.t(setModifier, composer, columnMaterialized)
                val textColorArgb = item.textColor
                val titleColor = D_2.b(textColorArgb)
                val titleWeight = t_2.s
                val titleSize = Y3.h_2.z(16)
                val titleLineHeight = Y3.h_2.z(18)
                // The title is drawn with the row's text colour at size 16 and line height 18, and
                // is limited to the count passed as 2 after the line height.
                u0_2.b(item.title, null, titleColor, titleSize, titleWeight, 0L, null, null, titleLineHeight, 2, false, 2, 0, null, composer, 199680, 3126, 119762)
                composer.W(-308355426)
                // The subtitle is omitted entirely when empty, so single-line rows stay vertically
                // centred by the row policy.
                if (item.subtitle.length > 0) {
                    val subtitleColor = D_2.b(textColorArgb)
                    val subtitleSize = Y3.h_2.z(13)
                    val subtitleLineHeight = Y3.h_2.z(15)
                    u0_2.b(item.subtitle, null, subtitleColor, subtitleSize, null, 0L, null, null, subtitleLineHeight, 2, false, 6, 0, null, composer, 3072, 3126, 119794)
                }
                composer.p(false)
                composer.p(true)
                composer.W(926950922)
                // The indicator alpha is indicatorLevel * 0.65 + 0.35, clamped to 0.2..1.0. Level
                // 0 gives 0.35, level 1 gives 1.0, level 2 gives 1.65 clamped to 1.0, and level -1
                // gives -0.3 raised to 0.2.
                if (item.showIndicator) {
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.h(
                        androidx.compose.foundation.layout.b_2.h(emptyModifier, 0.0f, 0.0f, 6f, 0.0f, 11), 28f
                    )
                    val circle = L.e_2.a
                    E.o_2.a(
                        y_2.b(
                            androidx.compose.foundation.a_2.a(a.a_2.s(indicatorModifier, circle), D_2.c(4280034352L), rectangle), 2f,
                            o0.o_2.b(o0.o_2.c, coerceIn(item.indicatorLevel.toFloat() * 0.65f + 0.35f, 0.2f, 1.0f)), circle
                        ),
                        composer, 0
                    )
                }
                composer.p(false)
                // Both icons share one column, each inside its own clickable box, so the primary
                // and secondary callbacks stay separate even when the icons are stacked.
                if (hasBothIcons) {
                    composer.W(-1328885117)
                    val iconsPolicy = s_2.a(top, h0.c_2.x, composer, 48)
                    val iconsKeyHash = composer.P
                    val iconsLocals = composer.m()
                    val iconsMaterialized = h0.a_2.c(composer, emptyModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, iconsPolicy)
                    V.b_2.t(setLocals, composer, iconsLocals)
                    if (composer.O || composer.L() != iconsKeyHash) {
                        w2.a_2.h(iconsKeyHash, composer, iconsKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, iconsMaterialized)
                    val primaryClickable = P4.h_2.q(emptyModifier, false, null, onPrimaryIconClick, 7)
                    val primaryPolicy = E.o_2.d(topStart, false)
                    val primaryKeyHash = composer.P
                    val primaryLocals = composer.m()
                    val primaryMaterialized = h0.a_2.c(composer, primaryClickable)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, primaryPolicy)
                    V.b_2.t(setLocals, composer, primaryLocals)
                    if (composer.O || composer.L() != primaryKeyHash) {
                        w2.a_2.h(primaryKeyHash, composer, primaryKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, primaryMaterialized)
                    // Computed once and reused for both icons in this column, because both receive
                    // the same icon lambda slot.
                    val iconFlags = dirty and 0x380 or 0x30
                    iconContent.e(primaryIcon, 56, composer, iconFlags)
                    composer.p(true)
                    val secondaryClickable = P4.h_2.q(emptyModifier, false, null, onSecondaryIconClick, 7)
                    val secondaryPolicy = E.o_2.d(topStart, false)
                    val secondaryKeyHash = composer.P
                    val secondaryLocals = composer.m()
                    val secondaryMaterialized = h0.a_2.c(composer, secondaryClickable)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, secondaryPolicy)
                    V.b_2.t(setLocals, composer, secondaryLocals)
                    if (composer.O || composer.L() != secondaryKeyHash) {
                        w2.a_2.h(secondaryKeyHash, composer, secondaryKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, secondaryMaterialized)
                    iconContent.e(secondaryIcon, 56, composer, iconFlags)
                    composer.p(true)
                    composer.p(true)
                    composer.p(false)
                } else if (secondaryIcon != 0) {
                    composer.W(-1328576078)
                    val secondaryClickable = P4.h_2.q(emptyModifier, false, null, onSecondaryIconClick, 7)
                    val secondaryPolicy = E.o_2.d(topStart, false)
                    val secondaryKeyHash = composer.P
                    val secondaryLocals = composer.m()
                    val secondaryMaterialized = h0.a_2.c(composer, secondaryClickable)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, secondaryPolicy)
                    V.b_2.t(setLocals, composer, secondaryLocals)
                    if (composer.O || composer.L() != secondaryKeyHash) {
                        w2.a_2.h(secondaryKeyHash, composer, secondaryKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, secondaryMaterialized)
                    iconContent.e(secondaryIcon, 40, composer, dirty and 0x380 or 0x30)
                    composer.p(true)
                    composer.p(false)
                } else {
                    composer.W(-1328475173)
                    composer.p(false)
                }
                composer.W(926978169)
                // The badge is drawn last, so it sits at the far end of the row after any trailing
                // icons.
                if (item.badge.length > 0) {
                    val badgePadding = 6f
                    val badgeModifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.a_2.a(
                            a.a_2.s(
                                androidx.compose.foundation.layout.c_2.l(
                                    androidx.compose.foundation.layout.b_2.h(emptyModifier, badgePadding, 0.0f, 0.0f, 0.0f, 14), 0.0f, 88f, 1
                                ),
                                L.e_2.a(innerPadding)
                            ),
                            D_2.b(858286154), rectangle
                        ),
                        badgePadding, verticalPadding
                    )
                    val badgeColor = D_2.b(textColorArgb)
                    val badgeSize = Y3.h_2.z(12)
                    u0_2.b(item.badge, badgeModifier, badgeColor, badgeSize, titleWeight, 0L, null, null, 0L, 2, false, 2, 0, null, composer, 199680, 3120, 120784)
                }
                composer.p(false)
                composer.p(true)
            }
            // A restart object is stored only when composer.t() returns a scope. It captures the
            // original changed value rather than dirty, so a later re-run recomputes the mask from
            // the same arguments.
            val scope = composer.t()
            if (scope != null) {
                scope.d = ItemRowRestart(item, imageContent, onClick, onPrimaryIconClick, onSecondaryIconClick, modifier, changed)
            }
        }

        /**
         * Passes the session title and count into W4.b_2.b together with a content block created
         * by d0.h_2.d around SessionContent. Both state values are read through casts, so a title
         * that is not a String or a count that is not a Number fails with a ClassCastException.
         */
        @JvmStatic
        fun SessionScreen(session: Session, actions: SessionActions, imageContent: d0.c_2, composer: o_2, changed: Int) {
            val headerContent = SharedLambdas.headerContent
            composer.X(2014180970)
            // There are only two argument slots, 4 or 2 for session and 32 or 16 for actions. The
            // mask 0x2493 (9363) also covers bits 128, 1024 and 8192, which here can only come
            // from changed.
            if ((((if (composer.i(session)) 4 else 2) or changed or (if (composer.g(actions)) 32 else 16)) and 0x2493) == 9362 && composer.B()) {
                composer.R()
            } else {
                W4.b_2.b(
                    session.titleState.value as String, (session.countState.value as Number).toInt(), headerContent,
                    d0.h_2.d(-1178227783, SessionContent(session, actions, imageContent), composer), composer, 3456
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = SessionScreenRestart(changed, actions, session, imageContent)
            }
        }

        // Card: image area with title and badge overlays, followed by the subtitle.
        @JvmStatic
        fun ItemCard(item: ItemModel, imageContent: d0.c_2, modifier: p_2, onClick: () -> Unit, composer: o_2, changed: Int) {
            // Follows the same dirty-mask, node-sequence and group-balancing rules as ItemRow,
            // with four argument slots.
            composer.X(1360377590)
            val dirty = changed or (if (composer.g(item)) 4 else 2) or (if (composer.i(imageContent)) 32 else 16) or
                (if (composer.g(modifier)) 256 else 128) or (if (composer.i(onClick)) 2048 else 1024)
            // 0x493 is 1171, covering bit 1 plus the lower bits 2, 16, 128 and 1024 of the four
            // slots, and 1170 requires all four lower bits with bit 1 clear.
            if ((dirty and 0x493) == 1170 && composer.B()) {
                composer.R()
            } else {
                val cardShape = L.e_2.a(12f)
                val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
                val filled = modifier.c(fillMaxWidth)
                val white = o0.o_2.c
                // A 1f border in white at alpha 0.72 is drawn with the same 12f shape that then
                // clips the card, so the background and ripple stay inside the rounded corners.
                val clipped = a.a_2.s(y_2.b(filled, 1f, o0.o_2.b(white, 0.72f), cardShape), cardShape)
                val background = D_2.b(item.backgroundColor)
                val rectangle = D_2.a
                val clickable = P4.h_2.q(androidx.compose.foundation.a_2.a(clipped, background, rectangle), false, null, onClick, 7)
                val columnPolicy = s_2.a(E.j.c, h0.c_2.w, composer, 0)
                val columnKeyHash = composer.P
                val columnLocals = composer.m()
                val columnMaterialized = h0.a_2.c(composer, clickable)
                val constructor = D0.j.b
                composer.Z()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = D0.j.f
                V.b_2.t(setMeasurePolicy, composer, columnPolicy)
                val setLocals = D0.j.e
                V.b_2.t(setLocals, composer, columnLocals)
                val setKeyHash = D0.j.g
                if (composer.O || composer.L() != columnKeyHash) {
                    w2.a_2.h(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                val setModifier = D0.j.d
                V.b_2.t(setModifier, composer, columnMaterialized)
                val emptyModifier = m_2.a
                // The image area has a fixed height of 132f whatever the image, and the title and
                // badge bars are overlaid inside it.
                val imageModifier = androidx.compose.foundation.layout.c_2.c(fillMaxWidth, 132f)
                val boxPolicy = E.o_2.d(h0.c_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxMaterialized = h0.a_2.c(composer, imageModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                V.b_2.t(setMeasurePolicy, composer, boxPolicy)
                V.b_2.t(setLocals, composer, boxLocals)
                if (composer.O || composer.L() != boxKeyHash) {
                    w2.a_2.h(boxKeyHash, composer, boxKeyHash, setKeyHash)
                }
                V.b_2.t(setModifier, composer, boxMaterialized)
                val boxScope = androidx.compose.foundation.layout.a_2.a
                composer.W(224689636)
                val imageKey = item.imageKey
                // Nothing is drawn for an empty key, yet the 132f box is still emitted, so cards
                // without images keep the same layout.
                if (imageKey.length > 0) {
                    imageContent.invoke(imageKey, composer, dirty and 0x70)
                }
                composer.p(false)
                composer.W(224692849)
                val titleLength = item.title.length
                val starred = item.starred
                // The title bar appears when either a title or a star is present. A starred item
                // with an empty title still gets the translucent bar, holding only the star.
                if (titleLength > 0 || starred) {
                    // This bar is aligned by the box scope with h0.c_2.b, while the badge bar
                    // below uses h0.c_2.s. Both use the same black at alpha 0.45.
                    val titleBar = androidx.compose.foundation.a_2.a(boxScope.a(h0.c_2.b).c(fillMaxWidth), o0.o_2.b(o0.o_2.b, 0.45f), rectangle)
                    val horizontalPadding = 6f
                    val paddedTitleBar = androidx.compose.foundation.layout.b_2.e(titleBar, horizontalPadding, 3f)
                    val centerVertically = h0.c_2.v
                    val rowPolicy = c0_2.a(E.j.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.m()
                    val rowMaterialized = h0.a_2.c(composer, paddedTitleBar)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, rowPolicy)
                    V.b_2.t(setLocals, composer, rowLocals)
                    if (composer.O || composer.L() != rowKeyHash) {
                        w2.a_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, rowMaterialized)
                    val titleWeight = t_2.s
                    val titleSize = Y3.h_2.z(14)
                    val titleLineHeight = Y3.h_2.z(16)
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    u0_2.b(item.title, weight, white, titleSize, titleWeight, 0L, null, null, titleLineHeight, 2, false, 1, 0, null, composer, 200064, 3126, 119760)
                    composer.W(-1298339376)
                    // The star is a literal character drawn after the weighted title. Because the
                    // title takes weight 1.0, the star keeps its natural width at the end of the
                    // bar.
                    if (starred) {
                        val starColor = D_2.c(4294956367L)
                        val starSize = Y3.h_2.z(16)
                        u0_2.b(
                            "\u2605", androidx.compose.foundation.layout.b_2.h(emptyModifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14), starColor, starSize, titleWeight,
                            0L, null, null, 0L, 0, false, 0, 0, null, composer, 200118, 0, 131024
                        )
                    }
                    composer.p(false)
                    composer.p(true)
                }
                composer.p(false)
                composer.W(224732567)
                if (item.badge.length > 0) {
                    val badgeWeight = t_2.s
                    val badgeSize = Y3.h_2.z(13)
                    val badgeLineHeight = Y3.h_2.z(15)
                    val badgeModifier = androidx.compose.foundation.layout.b_2.e(
                        androidx.compose.foundation.a_2.a(boxScope.a(h0.c_2.s).c(fillMaxWidth), o0.o_2.b(o0.o_2.b, 0.45f), rectangle), 6f, 3f
                    )
                    u0_2.b(item.badge, badgeModifier, white, badgeSize, badgeWeight, 0L, null, null, badgeLineHeight, 2, false, 1, 0, null, composer, 200064, 3126, 119760)
                }
                composer.p(false)
                composer.p(true)
                composer.W(-946716555)
                // The subtitle sits below the image box rather than overlaid on it, and uses the
                // item's text colour instead of white.
                if (item.subtitle.length > 0) {
                    val subtitleColor = D_2.b(item.textColor)
                    val subtitleSize = Y3.h_2.z(12)
                    val subtitleLineHeight = Y3.h_2.z(14)
                    val subtitleModifier = androidx.compose.foundation.layout.b_2.e(emptyModifier, 8f, 4f)
                    u0_2.b(item.subtitle, subtitleModifier, subtitleColor, subtitleSize, null, 0L, null, null, subtitleLineHeight, 0, false, 0, 0, null, composer, 3120, 6, 130032)
                }
                composer.p(false)
                composer.p(true)
            }
            // The trailing 2 passed to ItemRestartLambda comes after the original changed value.
            val scope = composer.t()
            if (scope != null) {
                scope.d = ItemRestartLambda(item, imageContent, modifier, onClick, changed, 2)
            }
        }

        // Row: title on the left, clickable action (optional icon and text) on the right.
        @JvmStatic
        fun SectionHeader(
            title: String,
            actionText: String,
            actionIcon: Int,
            modifier: p_2,
            onActionClick: () -> Unit,
            composer: o_2,
            changed: Int
        ) {
            // Follows the same dirty-mask and node-sequence rules as ItemRow. The icon lambda
            // occupies the fifth slot here.
            val iconContent = SharedLambdas.iconContent
            composer.X(-345056990)
            // actionIcon is an Int, so it is checked with composer.e instead of composer.g or
            // composer.i, and it contributes 256 or 128.
            val dirty = changed or (if (composer.g(title)) 4 else 2) or (if (composer.g(actionText)) 32 else 16) or
                (if (composer.e(actionIcon)) 256 else 128) or (if (composer.g(modifier)) 2048 else 1024) or
                (if (composer.i(iconContent)) 16384 else 8192) or (if (composer.i(onActionClick)) 131072 else 65536)
            // 0x12493 is 74899, covering bit 1 plus the six lower slot bits 2, 16, 128, 1024, 8192
            // and 65536, and 74898 requires all six with bit 1 clear.
            if ((0x12493 and dirty) == 74898 && composer.B()) {
                composer.R()
            } else {
                val filled = modifier.c(androidx.compose.foundation.layout.c_2.a)
                val centerVertically = h0.c_2.v
                val start = E.j.a
                val rowPolicy = c0_2.a(start, centerVertically, composer, 48)
                val rowKeyHash = composer.P
                val rowLocals = composer.m()
                val rowMaterialized = h0.a_2.c(composer, filled)
                val constructor = D0.j.b
                composer.Z()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.j0()
                }
                val setMeasurePolicy = D0.j.f
                V.b_2.t(setMeasurePolicy, composer, rowPolicy)
                val setLocals = D0.j.e
                V.b_2.t(setLocals, composer, rowLocals)
                val setKeyHash = D0.j.g
                if (composer.O || composer.L() != rowKeyHash) {
                    w2.a_2.h(rowKeyHash, composer, rowKeyHash, setKeyHash)
                }
                val setModifier = D0.j.d
                V.b_2.t(setModifier, composer, rowMaterialized)
                composer.W(1218220919)
                // An empty title produces no text node at all, and the action then loses its 12f
                // start gap below.
                if (title.length > 0) {
                    val white = o0.o_2.c
                    val titleSize = Y3.h_2.z(15)
                    if (!(1.0f > 0.0)) {
                        F.a_2.a("invalid weight; must be greater than zero")
                    }
                    // dirty and 0xe forwards only the title's own slot, and 0xd80 adds fixed bits
                    // for the other arguments passed.
                    u0_2.b(
                        title, LayoutWeightElement(1.0f, false), white, titleSize, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                        composer, dirty and 0xe or 0xd80, 3120, 120816
                    )
                }
                composer.p(false)
                composer.W(1218231448)
                // The whole action (icon plus text) is one clickable row, so tapping either part
                // calls onActionClick. With empty action text, neither the icon nor the click
                // target is created.
                if (actionText.length > 0) {
                    val emptyModifier = m_2.a
                    val actionModifier = P4.h_2.q(
                        androidx.compose.foundation.layout.b_2.h(emptyModifier, if (title.length > 0) 12f else 0f, 0.0f, 0.0f, 0.0f, 14),
                        false, null, onActionClick, 7
                    )
                    val actionRowPolicy = c0_2.a(start, centerVertically, composer, 48)
                    val actionKeyHash = composer.P
                    val actionLocals = composer.m()
                    val actionMaterialized = h0.a_2.c(composer, actionModifier)
                    composer.Z()
                    if (composer.O) {
                        composer.l(constructor)
                    } else {
                        composer.j0()
                    }
                    V.b_2.t(setMeasurePolicy, composer, actionRowPolicy)
                    V.b_2.t(setLocals, composer, actionLocals)
                    if (composer.O || composer.L() != actionKeyHash) {
                        w2.a_2.h(actionKeyHash, composer, actionKeyHash, setKeyHash)
                    }
                    V.b_2.t(setModifier, composer, actionMaterialized)
                    composer.W(1621494863)
                    if (actionIcon != 0) {
                        // Shifting by 6 moves the actionIcon slot (bits 128 to 512) into 0xe and
                        // the iconContent slot (bits 8192 to 32768) into 0x380. For example, dirty
                        // = 256 or 16384 becomes 4 or 256 before 0x30 is added.
                        val shifted = dirty shr 6
                        iconContent.e(actionIcon, 18, composer, shifted and 0x380 or (shifted and 0xe or 0x30))
                    }
                    composer.p(false)
                    val white = o0.o_2.c
                    val actionSize = Y3.h_2.z(15)
                    val actionWeight = t_2.s
                    val actionTextAttribute = Z0.l_2.c
                    // dirty shr 3 and 0xe moves the actionText slot (bits 16 to 64) into the first
                    // slot. The 4f start padding appears only when an icon precedes the text.
                    u0_2.b(
                        actionText, androidx.compose.foundation.layout.b_2.h(emptyModifier, if (actionIcon != 0) 4f else 0f, 0.0f, 0.0f, 0.0f, 14),
                        white, actionSize, actionWeight, 0L, actionTextAttribute, null, 0L, 0, false, 1, 0, null, composer,
                        dirty shr 3 and 0xe or 0x6030d80, 3072, 122576
                    )
                    composer.p(true)
                }
                composer.p(false)
                composer.p(true)
            }
            val scope = composer.t()
            if (scope != null) {
                // The restart object receives the caller's changed value, not the computed mask.
                scope.d = HeaderRowRestart(title, actionText, actionIcon, modifier, onActionClick, changed)
            }
        }

        /**
         * Returns silently for 0 <= index < size. For index 5 and size 3 the exception message is
         * built from the "must be less than size" template.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // A negative size is reported only for a non-negative index. With index -1 and size
            // -4, the negative-index message wins and no IllegalArgumentException is thrown.
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = W4.b_2.d("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = W4.b_2.d("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        // Absorbs the fling into the edge effect when its travel distance fits within the current stretch.
        @JvmStatic
        fun absorbVelocity(effect: EdgeEffect, velocity: Float, size: Float, density: a1.c_2): Float {
            // The coefficient scales with the density from density.a(), so the same pixel velocity
            // gives different distances on different screens.
            val physicalCoefficient = (density.a() * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity = (abs(velocity) * 0.35f).toDouble()
            val base = y.D_2.a * physicalCoefficient
            val log = ln(scaledVelocity / base)
            // Equivalent to base * (scaledVelocity / base) raised to y.D_2.b / y.D_2.c, computed
            // through ln and exp.
            val distance = (exp(y.D_2.b / y.D_2.c * log) * base).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // The threshold is y.o_2.b(effect) times size on API 31 and above, and 0 below it. On
            // older versions, this branch is taken only when the computed distance is not
            // positive.
            if (distance <= (if (sdk >= 31) y.o_2.b(effect) else 0.0f) * size) {
                val roundedVelocity = velocity.roundToInt()
                // From API 31 the velocity goes to onAbsorb unconditionally. Below that, it is
                // absorbed only when the effect has finished, yet the full velocity is reported as
                // used in both cases.
                if (sdk >= 31) {
                    effect.onAbsorb(roundedVelocity)
                    return velocity
                }
                if (effect.isFinished) {
                    effect.onAbsorb(roundedVelocity)
                }
                return velocity
            }
            // A return of 0 tells the caller nothing was absorbed, so the fling should continue
            // normally.
            return 0.0f
        }

        /**
         * Adds one labelled entry only when json is non-null and contains key. optInt falls back
         * to 0 when the stored value cannot be read as an int.
         */
        @JvmStatic
        fun addSettingRow(context: Context, list: ArrayList<SettingEntry>, labelRes: Int, json: JSONObject?, key: String, kind: Int) {
            if (json != null && json.has(key)) {
                val label = context.getString(labelRes)
                val value = json.optInt(key, 0)
                val ordinal = U.b_2.b(kind)
                // U.b_2.b turns kind into the ordinal that picks the formatter. Any ordinal other
                // than 0 to 2 shows the raw number clamped to 0..100, so 150 becomes "100" and -5
                // becomes "0".
                val text = when (ordinal) {
                    0 -> ValueFormatter.formatLevel(context, value)
                    1 -> ValueFormatter.formatTone(context, value)
                    2 -> ValueFormatter.formatTime(context, value)
                    else -> Math.max(0, Math.min(100, value)).toString()
                }
                list.add(SettingEntry(label, text))
            }
        }

        /**
         * Attaches exception as suppressed on e, doing nothing when both are the same object,
         * because Throwable.addSuppressed rejects self-suppression.
         */
        @JvmStatic
        fun addSuppressed(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val apiVersion = x7.a_2.a
                // Below level 19 the stored method object w7.a_2.a is used. If that is null, the
                // call does nothing. When x7.a_2.a is null, the direct addSuppressed call is used.
                if (apiVersion != null && apiVersion < 19) {
                    val addSuppressedMethod = w7.a_2.a
                    if (addSuppressedMethod != null) {
                        addSuppressedMethod.invoke(e, exception)
                        return
                    }
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        /**
         * Applies tint and mode to the button's drawable, resolving a stateful tint against the
         * combined states of layout and button.
         */
        @JvmStatic
        fun applyIconTint(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?, mode: PorterDuff.Mode?) {
            var drawable = button.drawable
            if (drawable != null) {
                // mutate is called before tinting so the tint change is not shared with other
                // users of the same drawable state.
                drawable = drawable.mutate()
                if (tint != null && tint.isStateful) {
                    val layoutState = layout.drawableState
                    val buttonState = button.drawableState
                    val length = layoutState.size
                    // The merged array is the layout's states followed by the button's. Layout [a,
                    // b] and button [c] give [a, b, c], so a colour can react to either view being
                    // focused, checked or in error.
                    val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                    System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                    // A stateful tint is reduced to one fixed colour for the current state, so it
                    // must be reapplied when the states change. refreshIconDrawableState does
                    // this.
                    drawable.setTintList(ColorStateList.valueOf(tint.getColorForState(mergedState, tint.defaultColor)))
                } else {
                    drawable.setTintList(tint)
                }
                if (mode != null) {
                    drawable.setTintMode(mode)
                }
            }
            // The drawable is set again only when mutate returned a different object. This also
            // covers a null drawable, where the button's null is compared with null and nothing is
            // set.
            if (button.drawable !== drawable) {
                button.setImageDrawable(drawable)
            }
        }

        /**
         * Passes when 0 <= start <= end <= size. The message checks start first, then end's own
         * bounds, then their order.
         */
        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start >= 0 && start <= size) {
                        if (end >= 0 && end <= size) {
                            W4.b_2.d("end index (%s) must not be less than start index (%s)", end, start)
                        } else {
                            badPositionIndex(end, size, "end index")
                        }
                    } else {
                        badPositionIndex(start, size, "start index")
                    }
                )
            }
        }

        /**
         * Returns null when the content type has no charset parameter, and also when the name is
         * malformed or unsupported.
         */
        @JvmStatic
        fun charsetOf(contentType: Y6.f_2): Charset? {
            val name = contentType.m("charset")
            if (name != null) {
                return try {
                    Charset.forName(name)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            return null
        }

        /**
         * Does not validate min against max. With min 10 and max 3, a value of 5 returns 10 and a
         * value of 12 returns 3.
         */
        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * On a tie, the first argument is returned.
         */
        @JvmStatic
        fun maxOf(first: a1.f_2, second: a1.f_2): Comparable<*> {
            if (first.compareTo(second) < 0) {
                return second
            }
            return first
        }

        /**
         * Throws when min > max. A NaN value fails both comparisons and is returned unchanged.
         */
        @JvmStatic
        fun coerceIn(value: Double, min: Double, max: Double): Double {
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Same rules as the Double version, including passing NaN through.
         */
        @JvmStatic
        fun coerceIn(value: Float, min: Float, max: Float): Float {
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * Same rules as the Double version for ints, so coerceIn(150, 0, 100) gives 100.
         */
        @JvmStatic
        fun coerceIn(value: Int, min: Int, max: Int): Int {
            if (min > max) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
            }
            if (value < min) {
                return min
            }
            if (value > max) {
                return max
            }
            return value
        }

        /**
         * The bounds equal Long.MAX_VALUE / 2 rounded down, and the range is symmetric, so
         * Long.MIN_VALUE maps to -4611686018427387903 rather than one below it.
         */
        @JvmStatic
        fun clampToHalfRange(value: Long): Long {
            if (value < -4611686018427387903L) {
                return -4611686018427387903L
            }
            if (value > 4611686018427387903L) {
                return 4611686018427387903L
            }
            return value
        }

        /**
         * Uses range.a and range.b as inclusive limits after rejecting an empty range.
         */
        @JvmStatic
        fun coerceIn(value: Long, range: H7.i_2): Long {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            val start = range.a
            if (value < start) {
                return start
            }
            val end = range.b
            return if (value > end) end else value
        }

        /**
         * Returns start when H7.d_2.d(value, start) holds and H7.d_2.d(start, value) does not, and
         * end in the mirrored case. Otherwise value is returned unchanged.
         */
        @JvmStatic
        fun coerceIn(value: Comparable<*>, range: H7.d_2): Comparable<*> {
            if (range.c()) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
            }
            val start = range.a
            if (H7.d_2.d(value, start) && !H7.d_2.d(start, value)) {
                return start
            }
            val end = range.b
            return if (H7.d_2.d(end, value) && !H7.d_2.d(value, end)) end else value
        }

        /**
         * Index 4 and any index outside 0 to 6 fall back to CENTER. For example, 4 and 9 both give
         * CENTER.
         */
        @JvmStatic
        fun scaleTypeFor(index: Int): ImageView.ScaleType = when (index) {
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        /**
         * Only family 1 gives A5.d_2. Family 0 and every other value give A5.i_2.
         */
        @JvmStatic
        fun createCornerTreatment(family: Int): P4.h_2 = when (family) {
            0 -> A5.i_2()
            1 -> A5.d_2()
            else -> A5.i_2()
        }

        /**
         * Returns the message text rather than throwing. A negative index is reported before size
         * is checked, so a negative size only throws for a non-negative index.
         */
        @JvmStatic
        fun badPositionIndex(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return W4.b_2.d("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return W4.b_2.d("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        /**
         * The scheme and authority comparisons are case-sensitive, and a null scheme or authority
         * simply yields false.
         */
        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean =
            uri != null && "content" == uri.scheme && "media" == uri.authority

        /**
         * Missing title, body and type become empty strings, and the original map is kept on the
         * result as well.
         */
        @JvmStatic
        fun parseNotification(data: androidx.collection.ArrayMap<String, String>): PushMessage {
            val rawType = data.get("type") ?: ""
            val setup = JsonParsing.parseObject(data.get("setupJson"))
            val haul = JsonParsing.parseObject(data.get("haulJson"))
            // FISH_ON_ALERT is chosen only when all of these hold: the type is "haul" or
            // "fishOnAlert" (ignoring case), setupJson parses, its state equals "fishOn" (ignoring
            // case), and fishOnAlertRepeats is above 0. For example, type "HAUL" with state fishOn
            // and repeats 2 gives FISH_ON_ALERT, while repeats 0 gives HAUL.
            val pushType = if ((!rawType.equals("haul", ignoreCase = true) && !rawType.equals("fishOnAlert", ignoreCase = true)) ||
                setup == null ||
                !com.bumptech.glide.c_2.y(setup, "state").equals("fishOn", ignoreCase = true) ||
                com.bumptech.glide.c_2.p(setup, "fishOnAlertRepeats") <= 0
            ) {
                // "fishOnAlert" is not listed here, so when the conditions above fail that type
                // becomes UNKNOWN.
                when {
                    rawType.equals("haul", ignoreCase = true) -> PushType.HAUL
                    rawType.equals("fishing_competition_finished", ignoreCase = true) -> PushType.FISHING_COMPETITION_FINISHED
                    rawType.equals("emotion", ignoreCase = true) -> PushType.EMOTION
                    rawType.equals("friend_request", ignoreCase = true) -> PushType.FRIEND_REQUEST
                    rawType.equals("friend_contact", ignoreCase = true) -> PushType.FRIEND_CONTACT
                    rawType.equals("server_message", ignoreCase = true) -> PushType.SERVER_MESSAGE
                    else -> PushType.UNKNOWN
                }
            } else {
                PushType.FISH_ON_ALERT
            }
            val title = data.get("title") ?: ""
            val body = data.get("body") ?: ""
            // A missing or non-numeric instanceId becomes -1.
            val instanceId = data.get("instanceId")?.toIntOrNull() ?: -1
            return PushMessage(pushType, rawType, title, body, instanceId, setup, haul, data)
        }

        /**
         * The first object takes priority, so when both contain key, second is never returned.
         */
        @JvmStatic
        fun findObjectWithKey(first: JSONObject?, second: JSONObject?, key: String): JSONObject? {
            if (first != null && first.has(key)) {
                return first
            }
            if (second != null && second.has(key)) {
                return second
            }
            return null
        }

        /**
         * Unlike applyIconTint, this does nothing for a stateless or null tint. It reapplies only
         * the resolved colour, leaves the tint mode alone, and always sets the mutated drawable
         * back on the button.
         */
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, button: CheckableImageButton, tint: ColorStateList?) {
            val drawable = button.drawable
            if (button.drawable != null && tint != null && tint.isStateful) {
                val layoutState = layout.drawableState
                val buttonState = button.drawableState
                val length = layoutState.size
                val mergedState = Arrays.copyOf(layoutState, layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, mergedState, length, buttonState.size)
                val color = tint.getColorForState(mergedState, tint.defaultColor)
                val mutated = drawable.mutate()
                mutated.setTintList(ColorStateList.valueOf(color))
                button.setImageDrawable(mutated)
            }
        }

        /**
         * Only whether listener is null matters here. The listener itself is not attached by this
         * method.
         */
        @JvmStatic
        fun setIconClickable(button: CheckableImageButton, listener: View.OnLongClickListener?) {
            val hasOnClickListeners = button.hasOnClickListeners()
            val hasOnLongClickListener = listener != null
            val focusable = hasOnClickListeners || hasOnLongClickListener
            button.setFocusable(focusable)
            // Clickable and pressable follow click listeners alone, while focusability and the
            // accessibility flag also count the long-click listener.
            button.setClickable(hasOnClickListeners)
            button.setPressable(hasOnClickListeners)
            button.setLongClickable(hasOnLongClickListener)
            button.setImportantForAccessibility(
                if (!focusable) View.IMPORTANT_FOR_ACCESSIBILITY_NO else View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
        }

        // Sums the elevation of all parent views and stores it on the drawable when an elevation overlay is enabled.
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: A5.g_2) {
            val overlay = drawable.a.b
            if (overlay != null && overlay.a) {
                var parent = view.parent
                var absoluteElevation = 0.0f
                // The walk stops at the first parent that is not a View, so the root's non-View
                // parent adds nothing.
                while (parent is View) {
                    absoluteElevation += Q_2.e(parent)
                    parent = parent.parent
                }
                val state = drawable.a
                // drawable.m() runs only when the stored value actually changes, which avoids
                // extra work when the total is unchanged.
                if (state.l != absoluteElevation) {
                    state.l = absoluteElevation
                    drawable.m()
                }
            }
        }

        /**
         * Does nothing without a context. Otherwise it builds the message from a string resource
         * formatted with the trimmed detail.
         */
        @JvmStatic
        fun showErrorDialog(context: Context?, detail: String?) {
            if (context == null) {
                return
            }
            // A null or empty detail becomes "". Other details have leading and trailing
            // characters up to the space character removed.
            val message = context.getString(2131821005, if (TextUtils.isEmpty(detail)) "" else detail!!.trim { it <= ' ' })
            val ok = context.getString(android.R.string.ok)
            // Activities get the Compose dialog with the message and OK text. Any other context
            // falls back to the Z7 builder.
            if (context is ComponentActivity) {
                Dialogs.showDialog(context, 0, 0.9f, I6.i_2(4), d0.c_2(1143620159, MessageDialogContent(1, message, ok), true))
                return
            }
            // The builder's params object is cast to i.b_2, and the message and the OK text are
            // written into it before f() is called and shown.
            val builder = Z7(context)
            val params = builder.b as i.b_2
            params.f = message
            params.g = params.a.getText(android.R.string.ok)
            builder.f().show()
        }

        /**
         * The flush before toString makes sure any pending output written by printStackTrace has
         * reached the StringWriter.
         */
        @JvmStatic
        fun printStackTraceToString(e: Throwable): String {
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            e.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        /**
         * Keeps the progression's first and last values and replaces the magnitude of its step,
         * throwing for a step of 0 or less.
         */
        @JvmStatic
        fun step(progression: H7.g_2, step: Int): H7.e_2 {
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The direction comes from progression.c. An original step of -1 combined with step 2
            // gives -2, and any positive original step gives 2.
            val signedStep = if (progression.c <= 0) -step else step
            return H7.e_2(progression.a, progression.b, signedStep)
        }

        /**
         * Accepts only decimal digits with an optional leading '+'. It returns null for an empty
         * string, for a lone "+", for a leading '-', or on overflow.
         */
        @JvmStatic
        fun toUIntOrNull(s: String): UInt? {
            E0_2.g(10)
            val length = s.length
            if (length == 0) {
                return null
            }
            val firstChar = s[0]
            val start: Int
            // Every sign character sorts below '0', so only this branch needs checking. '+' is
            // skipped, while '-' and any other such character reject the input.
            if (firstChar < '0') {
                if (length == 1 || firstChar != '+') {
                    return null
                }
                start = 1
            } else {
                start = 0
            }
            // Character.digit also accepts non-ASCII Unicode decimal digits, so these parse as
            // well.
            var limitBeforeMul = 119304647u
            var result = 0u
            for (index in start until length) {
                val digit = Character.digit(s[index].code, 10)
                if (digit < 0) {
                    return null
                }
                // The first time result passes the initial limit, the limit is raised to
                // UInt.MAX_VALUE / 10 = 429496729. A result above that, or any second overrun,
                // means multiplying by 10 would overflow.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != 119304647u) {
                        return null
                    }
                    limitBeforeMul = UInt.MAX_VALUE / 10u
                    if (result > limitBeforeMul) {
                        return null
                    }
                }
                val beforeAdding = result * 10u
                result = beforeAdding + digit.toUInt()
                // This catches overflow on the final addition. For "4294967296", 429496729 * 10 =
                // 4294967290, and adding 6 wraps past UInt.MAX_VALUE, so null is returned, while
                // "4294967295" parses.
                if (result < beforeAdding) {
                    return null
                }
            }
            return result
        }

        /**
         * Parses with the same digit, sign and overflow rules as toUIntOrNull, but on ULong. The
         * second limit here is ULong.MAX_VALUE / 10.
         */
        @JvmStatic
        fun toULong(s: String): ULong {
            E0_2.g(10)
            val length = s.length
            val parsed: ULong? = run {
                if (length == 0) {
                    return@run null
                }
                val firstChar = s[0]
                val start: Int
                if (firstChar < '0') {
                    if (length == 1 || firstChar != '+') {
                        return@run null
                    }
                    start = 1
                } else {
                    start = 0
                }
                val radix = 10uL
                var limitBeforeMul = 512409557603043100uL
                var result = 0uL
                for (index in start until length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return@run null
                    }
                    if (result > limitBeforeMul) {
                        if (limitBeforeMul != 512409557603043100uL) {
                            return@run null
                        }
                        limitBeforeMul = ULong.MAX_VALUE / radix
                        if (result > limitBeforeMul) {
                            return@run null
                        }
                    }
                    val beforeAdding = result * radix
                    result = beforeAdding + digit.toUInt()
                    if (result < beforeAdding) {
                        return@run null
                    }
                }
                result
            }
            // When the digit parse fails, the result is whatever K7.n_2.R(s) returns for the same
            // input.
            return parsed ?: K7.n_2.R(s)
        }

        /**
         * Builds from..to-1 with step 1. until(0, 5) gives 0..4, and until(3, 3) gives 3..2, which
         * holds no values.
         */
        @JvmStatic
        fun until(from: Int, to: Int): H7.g_2 {
            // to - 1 would wrap around at Int.MIN_VALUE, so that case returns the constant
            // H7.g_2.d instead.
            if (to <= Int.MIN_VALUE) {
                return H7.g_2.d
            }
            return H7.g_2(from, to - 1, 1)
        }
    }

    /**
     * q() is always true at this level. Subclasses can override it to change how y treats nullable
     * values.
     */
    override fun q(): Boolean = true

    /**
     * Boolean reads are not supported here and throw through throwUntypedAccess.
     */
    override fun a(): Boolean = throwUntypedAccess()

    // Primitive values cannot be read without a typed source.
    open fun throwUntypedAccess(): Nothing =
        throw Y6.u_2("${this::class} can't retrieve untyped values")

    /**
     * Byte, short, int and long are the only reads that subclasses must implement. The indexed
     * element readers below route to these four.
     */
    abstract override fun x(): Byte

    abstract override fun B(): Short

    abstract override fun f(): Int

    abstract override fun l(): Long

    /**
     * Float, double, char, string and enum reads all throw unless a subclass overrides them.
     */
    override fun C(): Float = throwUntypedAccess()

    override fun D(): Double = throwUntypedAccess()

    override fun b(): Char = throwUntypedAccess()

    override fun h(): String = throwUntypedAccess()

    override fun n(enumDescriptor: c8.e_2): Int = throwUntypedAccess()

    /**
     * Structure and collection starts return this same instance, so nested reads share the
     * subclass's state instead of getting a separate reader.
     */
    override fun d(descriptor: c8.e_2): d8.b_2 = this

    override fun i(descriptor: c8.e_2): d8.a_2 = this

    /**
     * Ending a structure does nothing here, because no per-structure state exists at this level.
     */
    override fun m(descriptor: c8.e_2) {}

    /**
     * All element readers ignore descriptor and index and call the matching single-value reader,
     * so element order comes entirely from the subclass.
     */
    override fun e(descriptor: c8.e_2, index: Int): Boolean = a()

    override fun s(descriptor: V_2, index: Int): Byte = x()

    override fun r(descriptor: V_2, index: Int): Short = B()

    override fun E(descriptor: c8.e_2, index: Int): Int = f()

    override fun g(descriptor: c8.e_2, index: Int): Long = l()

    override fun t(descriptor: V_2, index: Int): Float = C()

    override fun z(descriptor: V_2, index: Int): Double = D()

    override fun F(descriptor: V_2, index: Int): Char = b()

    override fun w(descriptor: c8.e_2, index: Int): String = h()

    /**
     * previousValue is ignored, and every serializable element is read fresh through o.
     */
    override fun <T> A(
        descriptor: c8.e_2,
        index: Int,
        deserializer: a8.a_2<T>,
        previousValue: T?
    ): T = o(deserializer)

    override fun <T : Any> y(
        descriptor: c8.e_2,
        index: Int,
        deserializer: a8.a_2<T?>,
        previousValue: T?
    ): T? {
        // Null is returned only when deserializer.c().c() is false and q() is false. With q()
        // returning true here, this always reaches o unless a subclass overrides q.
        if (!deserializer.c().c() && !q()) {
            return null
        }
        return o(deserializer)
    }

    /**
     * Looks up the child descriptor at index, then starts it through d, which returns this unless
     * overridden.
     */
    override fun p(descriptor: V_2, index: Int): d8.b_2 {
        val structDescriptor = descriptor.h(index)
        return d(structDescriptor)
    }

    /**
     * Returns the next index only if another index follows it. If findNextIndex(3) is 5 and
     * findNextIndex(5) is -1, j(3) gives -1 while v(3) gives 5.
     */
    override fun j(fromIndex: Int): Int {
        val next = findNextIndex(fromIndex)
        if (next == -1) return -1
        if (findNextIndex(next) == -1) return -1
        return next
    }

    /**
     * The mirror of j: the previous index is returned only when another index precedes it.
     */
    override fun k(fromIndex: Int): Int {
        val prev = findPreviousIndex(fromIndex)
        if (prev == -1) return -1
        if (findPreviousIndex(prev) == -1) return -1
        return prev
    }

    /**
     * v and u pass the subclass results through unchanged, so -1 keeps meaning "none".
     */
    override fun v(fromIndex: Int): Int = findNextIndex(fromIndex)

    override fun u(fromIndex: Int): Int = findPreviousIndex(fromIndex)

    /**
     * Both must return -1 when there is no further index, because j, k, v and u treat -1 as the
     * end.
     */
    abstract fun findNextIndex(fromIndex: Int): Int

    abstract fun findPreviousIndex(fromIndex: Int): Int
}
