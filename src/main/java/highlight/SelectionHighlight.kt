package highlight

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Marks the selected row with a light rounded background. */
fun Modifier.selectionHighlight(selected: Boolean, scrollTarget: MutableState<Int>): Modifier =
    if (selected) this.background(Color(0x33FFF1A8), RoundedCornerShape(10.dp)) else this
