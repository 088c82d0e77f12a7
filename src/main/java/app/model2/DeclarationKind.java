/*
 * Container kind with four shared instances, ONE to FOUR, each built with the same argument to
 * ContainerKind.
 */
package app.model2;

public final class DeclarationKind extends ContainerKind {
    public static final DeclarationKind ONE = new DeclarationKind(13);
    public static final DeclarationKind TWO = new DeclarationKind(13);
    public static final DeclarationKind THREE = new DeclarationKind(13);
    public static final DeclarationKind FOUR = new DeclarationKind(13);

    public DeclarationKind(int value) {
        super(value);
    }
}
