// Stands in for the shrunk androidx.compose.ui.graphics.Brush.
package o0;

public abstract class k {
}
