package options

/** Takes the taps on an option row: on its label and on its title. */
interface OptionController {
    fun onLabelClick(index: Int)
    fun onTitleClick(index: Int)
}
