// Stands in for a shrunk parser's error: the source text and what was wrong.
package parser;

public final class ParseException extends RuntimeException {
    public final String source;

    public ParseException(String source, String message, Throwable cause) {
        super(message, cause);
        this.source = source;
    }
}
