/*
 * Mutable holder of seven floats: a pivot point, four edges and a scale, with no logic of its own.
 */
package app.client.ui;

public final class FloatSettings {

    public float pivotX;
    public float pivotY;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float scale;
}
