// Stands in for the shrunk androidx.compose.ui.graphics.ShaderBrush: b(size) creates its shader.
package o0;

public abstract class l_2 extends k {
    public abstract android.graphics.Shader b(long size);
}
