// Stands in for Mobile Ads FullScreenContentCallback (shrunk name): b clicked, c dismissed, d failed to show, e impression, f shown.
package V3;

public abstract class k {
    public void b() {
    }

    public void c() {
    }

    public void d(a_2 error) {
    }

    public void e() {
    }

    public void f() {
    }
}
