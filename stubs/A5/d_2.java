// Stands in for Material CutCornerTreatment (shrunk name).
package A5;

public class d_2 extends P4.h_2 {
}
