/*
 * Type kind built on AbstractKind with nine shared instances, ALPHA through IOTA, each built with
 * the same constructor argument, so nothing passed at construction sets one apart from another.
 */
package app.model2;

public final class TypeKind extends AbstractKind {
    public static final TypeKind ALPHA = new TypeKind(13);
    public static final TypeKind BETA = new TypeKind(13);
    public static final TypeKind GAMMA = new TypeKind(13);
    public static final TypeKind DELTA = new TypeKind(13);
    public static final TypeKind EPSILON = new TypeKind(13);
    public static final TypeKind ZETA = new TypeKind(13);
    public static final TypeKind ETA = new TypeKind(13);
    public static final TypeKind THETA = new TypeKind(13);
    public static final TypeKind IOTA = new TypeKind(13);

    public TypeKind(int value) {
        super(value);
    }
}
