// Stands in for Glide's EngineJobListener (shrunk name).
package l3;

public interface l_2 {
}
