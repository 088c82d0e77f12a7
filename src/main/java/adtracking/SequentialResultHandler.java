/*
 * Loop statement for the script interpreter, built from a condition expression and a body
 * statement; doExecute handles break and return signals from the body, and equals, hashCode and
 * toString cover both parts.
 */
package adtracking;

import com.ironsource.adqualitysdk.sdk.StringFog;

// Runs the body statement again and again while the condition evaluates to true
public final class SequentialResultHandler extends Statement {
    public final Expression first;
    public final Statement second;

    public SequentialResultHandler(Expression first, Statement second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int position() {
        // The reported position is taken from the body rather than the condition.
        return this.second.position();
    }

    @Override
    public final int complexity(Interpreter interpreter) {
        // Complexity is 0 whatever the condition or body contain.
        return 0;
    }

    @Override
    public final ExecResult doExecute(Interpreter interpreter, Scope loggerAdapter) {
        // Each pass evaluates the condition first; false ends the loop, a break result from the
        // body ends it too, a return result is handed straight up so the enclosing code can
        // return, and any other result starts the next pass.
        while (true) {
            if (this.first.evaluate(interpreter, loggerAdapter).isTrue()) {
                ExecResult result = this.second.execute(interpreter, loggerAdapter);
                if (result.isBreak) {
                    break;
                }
                if (!result.isReturn) continue;
                return result;
            }
            break;
        }
        // A normal exit and a break both yield an ExecResult with a null value, so a break stops
        // at this loop and goes no further.
        return new ExecResult(null);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // super.equals must succeed before the cast; the two parts are then compared, with a null
        // part equal only to null.
        if (!super.equals(object)) {
            return false;
        }
        SequentialResultHandler sequentialResultHandler = (SequentialResultHandler)object;
        Expression iReportStrategy = this.first;
        if (iReportStrategy != null ? !iReportStrategy.equals(sequentialResultHandler.first) : sequentialResultHandler.first != null) {
            return false;
        }
        Statement iErrorHandler = this.second;
        Statement otherSecond = sequentialResultHandler.second;
        if (iErrorHandler != null) {
            return iErrorHandler.equals(otherSecond);
        }
        return otherSecond == null;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the condition's hash plus the body's hash, using 0 for a null part;
        // for example, hashes 2 and 5 give 67.
        Expression iReportStrategy = this.first;
        int hashCode = iReportStrategy != null ? ((Object)iReportStrategy).hashCode() : 0;
        int n = hashCode * 31;
        Statement iErrorHandler = this.second;
        hashCode = iErrorHandler != null ? ((Object)iErrorHandler).hashCode() : 0;
        return n + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(this.first);
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(this.second);
        return stringBuilder.toString();
    }

}
