// Stands in for the ad-quality SDK script interpreter's object instance.
package adtracking;

public class ScriptInstance {
    public final ScriptMembers members = new ScriptMembers();
    public Object options;
    public NativeTarget fallback;
    public Scope scope;
}
