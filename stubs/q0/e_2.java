// Stands in for the shrunk androidx.compose.ui.graphics.drawscope.DrawStyle.
package q0;

public abstract class e_2 {
}
