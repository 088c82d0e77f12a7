// Stands in for a datatransport internal: work run inside a store transaction.
package sync;

public interface Task2 {
    Object runTransaction();
}
