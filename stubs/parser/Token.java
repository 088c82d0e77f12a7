// Stands in for a shrunk parser's token: its kind and text.
package parser;

public final class Token {
    public final TokenType type;
    public final String text;

    public Token(TokenType type, String text) {
        this.type = type;
        this.text = text;
    }

    @Override
    public String toString() {
        return type + " '" + text + "'";
    }
}
