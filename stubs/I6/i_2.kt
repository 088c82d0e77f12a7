// Stands in for a shrunk lambda class chosen by kind; kind 4 is the do-nothing dismiss action of a dialog.
package I6

class i_2(@JvmField val kind: Int) : () -> Unit {
    override fun invoke() {}
}
