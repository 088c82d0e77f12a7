// Stands in for a library buffer that holds its content.
package render;

public class RasterBuffer {
    public Object content;

    public RasterBuffer(Object content) {
        this.content = content;
    }
}
