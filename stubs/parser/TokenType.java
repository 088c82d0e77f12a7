// Stands in for a shrunk parser's token kinds.
package parser;

public enum TokenType {
    NAME,
    SYMBOL,
    END
}
