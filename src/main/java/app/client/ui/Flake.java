package app.client.ui;

/**
 * One falling stone of the storm overlay: position, size, speed, fade and trail, all 0 until it
 * is spawned.
 */
public final class Flake {
    public boolean active;
    public float x;
    public float y;
    public float size;
    public float fallSpeed;
    public float drift;
    public float alpha;
    public float age;
    public float lifetime;
    public float ringAlpha;
    public float trailLength;
    public float maxTrailLength;
}
