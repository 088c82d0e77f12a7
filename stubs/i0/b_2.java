// Stands in for the shrunk AndroidAutofill of Compose UI: a its manager holder (b the
// AutofillManager), c the view, f the rectangle of the current request.
package i0;

public final class b_2 {
    public final Holder a;
    public final android.view.View c;
    public final android.graphics.Rect f = new android.graphics.Rect();

    public b_2(android.view.View view) {
        this.c = view;
        this.a = new Holder(view.getContext().getSystemService(android.view.autofill.AutofillManager.class));
    }

    /** Holds the platform AutofillManager. */
    public static final class Holder {
        public final Object b;

        public Holder(Object manager) {
            this.b = manager;
        }
    }
}
