// Stands in for AndroidX Core PictureInPictureModeChangedInfo (shrunk name): a is in picture-in-picture mode.
package p1;

public final class z_2 {
    public final boolean a;

    public z_2(boolean inPictureInPictureMode) {
        a = inPictureInPictureMode;
    }
}
