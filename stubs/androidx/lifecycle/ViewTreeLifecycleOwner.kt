// Stands in for AndroidX Lifecycle ViewTreeLifecycleOwner: the lifecycle owner set on a view tree.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View
import java.util.WeakHashMap

private val owners = WeakHashMap<View, LifecycleOwner?>()

@JvmName("set")
fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?) {
    owners[this] = owner
}
