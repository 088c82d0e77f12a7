// Stands in for a Compose text paragraph as a multi-paragraph draws it: g paints it, b() is its height.
package O0;

public interface Paragraph {
    void g(o0.m_2 canvas, o0.k brush, float alpha, o0.F_2 shadow, Z0.l_2 decoration, q0.e_2 drawStyle);

    float b();
}
