package app.lexicon

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.client.ui.FriendRequestSender
import handlers.EntryHandler
import haul.HaulController
import options.OptionController

/** The card actions are of several kinds; each card casts its own. */
typealias CardAction = Any

/** Finds a row by its id. */
fun interface LexiconRowLookup {
    fun find(id: Int): Any?
}

/**
 * Picks an option. The records form (viewModel, option, handler) makes the option the focused one
 * and reports its id; a link form (kind, onLink, link) reports the link's key.
 */
class OptionClickAction private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    constructor(viewModel: CatchState, option: RecordsOption, handler: StringCallback2, kind: Int) :
        this(0, viewModel, option, handler, kind)

    constructor(kind: Int, onLink: (String) -> Unit, link: InkAction) : this(1, onLink, link, null, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val state = first as CatchState
                val option = second as RecordsOption
                state.speciesHolder = option
                state.setLabel(option.label)
                (third as StringCallback2).onItemSelected(option.id.toString())
            }
            else -> (first as (String) -> Unit).invoke((second as InkAction).key)
        }
    }
}

/**
 * A tap on an entry. Kind 0 hands the entry to onSelect; kind 2 runs a friend row's action; the
 * companion opens a detail entry's own action.
 */
class EntryClickAction private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : () -> Unit {
    constructor(kind: Int, onSelect: Function1<*, *>, entry: Any?) : this(kind, onSelect, entry, null)

    constructor(handler: FriendRequestSender, group: ProfileFriendRow, entry: ProfileFriendAction, kind: Int) :
        this(kind, handler, group, entry)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> (first as (Any?) -> Any?).invoke(second)
            else -> FriendActionClick(first as FriendRequestSender, second as ProfileFriendRow, third as ProfileFriendAction, 0).invoke()
        }
    }

    /** Opens the action of the detail entry tapped, if it has one. */
    companion object : (Any?) -> Unit {
        override fun invoke(entry: Any?) {
            (entry as? DetailEntry)?.action?.invoke()
        }
    }
}

/** A tap on row index: kind 0 selects it in a haul list, any other kind opens it. */
class IndexedClick(private val index: Int, private val kind: Int, private val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> (target as HaulController).select(index)
            else -> (target as EntryHandler).open(index)
        }
    }
}

/** A tap on an option row: part 0 is its label, any other part its title. */
class OptionClick(private val controller: OptionController, private val index: Int, private val part: Int) : () -> Unit {
    override fun invoke() {
        when (part) {
            0 -> controller.onLabelClick(index)
            else -> controller.onTitleClick(index)
        }
    }
}

/** Confirms a picker: the picked key and the selected entries go to onConfirm, then it closes. */
class ConfirmSelectionAction(
    private val result: OAuthResult,
    private val onDismiss: () -> Unit,
    private val selection: SnapshotStateList<*>,
    private val onConfirm: Function2<*, *, *>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onConfirm as (Any?, Any?) -> Any?).invoke(result.key.value, ArrayList<Any?>(selection))
        onDismiss()
    }
}

/** A tap on a sheet entry by index: the index is reported, then the entry's key and label. */
class SelectionCallback(
    private val onItemAction: Function3<*, *, *, *>,
    private val items: List<*>,
    private val onItemSelect: Function1<*, *>,
    private val kind: Int,
) : (Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int) {
        val item = items.getOrNull(index) ?: return
        (onItemSelect as (Any?) -> Any?).invoke(index)
        val key = if (item is SheetItem) item.key else item.toString()
        val label = if (item is SheetItem) item.label else item.toString()
        (onItemAction as (Any?, Any?, Any?) -> Any?).invoke(key, label, kind)
    }
}

/** Builds the frame an interop card is hosted in; the frame is tagged with the card's key. */
class ViewFactoryLambda(private val key: String, private val kind: Int) : C7.c_2 {
    override fun invoke(context: Any?): Any = FrameLayout(context as Context).apply { tag = key }
}

/**
 * Builds the image view of a sized image: the image at url is loaded into it and its aspect ratio
 * is published to the size state.
 */
class PlaceholderImageFactory(private val url: String, private val size: V.W_2<*>, private val width: Float) : C7.c_2 {
    override fun invoke(context: Any?): Any {
        val view = ImageView(context as Context)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        val density = view.resources.displayMetrics.density
        if (url.isNotEmpty()) {
            com.bumptech.glide.Glide.with(view).load(url).into(ImageSizeTarget(view, size, width, density))
        }
        return view
    }
}

/** Shows a loaded bitmap in its view, tinted unless the tint is 0. */
class BitmapTarget(private val image: ImageView, private val sizeDp: Int, private val tintColor: Int) : C3.a_2(image, 0) {
    override fun k(drawable: Drawable?) {
        super.k(drawable)
        if (tintColor == 0) image.clearColorFilter() else image.setColorFilter(tintColor)
    }

    override fun l(resource: Any?) {
        if (resource is Bitmap) {
            image.setImageBitmap(resource)
            if (tintColor == 0) image.clearColorFilter() else image.setColorFilter(tintColor)
        } else {
            k(resource as? Drawable)
        }
    }
}
