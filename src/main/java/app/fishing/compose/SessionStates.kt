package app.fishing.compose

import app.lexicon.Session

/** The session screen's title. */
val Session.titleState: V.f0_2<String> get() = title

/** The number of the session's items, as a state that follows the item list. */
val Session.countState: V.B<Int> get() = V.b_2.k { items.value.size }
