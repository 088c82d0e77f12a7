// Stands in for a Material time picker view (shrunk name): l() updates its layout.
package com.google.android.material.timepicker;

public class e_2 {
    public void l() {
    }
}
