// Stands in for the ad-quality SDK's script evaluator.
package adquality;

import java.util.ArrayList;

public interface ScriptEvaluator {
    Object evaluate(ArrayList<?> args);

    void raiseError(String message);
}
