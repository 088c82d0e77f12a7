// Stands in for a Compose UI text lambda bound to its font resolver; kind tells which.
package app.solrilin;

public final class FontResolverCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Object resolver;
    public final int kind;

    public FontResolverCallback(Object resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    /** Resolves a request through its resolver. */
    @Override
    public Object invoke(Object request) {
        return ((app.font.FontResolver) resolver).loadFont((app.font.FontRequest) request);
    }
}
