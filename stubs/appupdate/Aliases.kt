// Stands in for Play Core in-app update names: the update manager, its info and the component holding the manager.
package appupdate

typealias PlayUpdateManager = G5.d_2
typealias PlayUpdateInfo = G5.a_2
