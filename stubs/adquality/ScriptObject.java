// Stands in for the ad-quality SDK's script object value.
package adquality;

public class ScriptObject extends java.util.LinkedHashMap<String, Object> {
}
