// Stands in for a shrunk argument parser: reads tokens from a list, checks separators and returns the rest.
package parser;

import java.util.ArrayList;
import java.util.List;

public final class ArgumentParser {
    public final String source;

    public ArgumentParser(String source) {
        this.source = source;
    }

    /** Takes the first token off the list; END when it is empty. */
    public Token readToken(ArrayList<?> tokens) {
        if (tokens == null || tokens.isEmpty()) return new Token(TokenType.END, "");
        Object first = tokens.remove(0);
        return first instanceof Token ? (Token) first : new Token(TokenType.NAME, String.valueOf(first));
    }

    /** Throws unless the token is a symbol. */
    public void check(Token token, String before, String name, String after) {
        if (token.type != TokenType.SYMBOL) {
            throw new ParseException(source, before + name + after + token, null);
        }
    }

    public List<Object> readRemaining(ArrayList<?> tokens) {
        List<Object> rest = new ArrayList<>(tokens);
        tokens.clear();
        return rest;
    }
}
