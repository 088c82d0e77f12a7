// Stands in for the ad-quality SDK's script list value.
package adquality;

public class ScriptList extends java.util.ArrayList<Object> {
}
