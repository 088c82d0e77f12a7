// Stands in for Material RoundedCornerTreatment (shrunk name).
package A5;

public class i_2 extends P4.h_2 {
}
