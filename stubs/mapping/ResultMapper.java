// Stands in for the Play services API exception mapper a sign-in client is built with.
package mapping;

public final class ResultMapper {
    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }
}
