// Stands in for a media library frame source marker.
package frames;

public interface FrameSource {
}
