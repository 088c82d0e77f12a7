// Stands in for AndroidX AutofillIdCompat: holds the platform AutofillId.
package holders

class AutofillIdHolder(@JvmField val id: Any?, @JvmField val kind: Int)
