// Stands in for a shrunk parser step interface: builds a result from the remaining tokens.
package parser;

import java.util.ArrayList;

public interface ResultParser {
    Object buildResult(ArrayList<?> tokens);
}
