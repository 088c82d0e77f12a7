// Stands in for a measurement SDK component marker.
package session;

public interface SessionComponent {
}
