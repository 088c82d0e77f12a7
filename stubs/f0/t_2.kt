// Stands in for the shrunk androidx.compose.runtime.snapshots.SnapshotStateMap: hands on to
// mutableStateMapOf, so reads are observed and writes recompose.
package f0

import androidx.compose.runtime.mutableStateMapOf

class t_2<K, V> : MutableMap<K, V> by mutableStateMapOf<K, V>()
