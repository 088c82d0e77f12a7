// Stands in for Compose foundation's SelectionAdjustment.
package viewcompat;

public interface SelectionRule {
}
