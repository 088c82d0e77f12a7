// Stands in for a shrunk data source.
package sources;

public class Source {
}
