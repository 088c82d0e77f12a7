package app.actions

/** Runs the task it holds; kind tells which control of the screen it was built for. */
class IndexedAction(private val task: Runnable, private val kind: Int) : () -> Unit {
    override fun invoke() {
        task.run()
    }
}
