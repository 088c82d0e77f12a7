// Stands in for the shrunk name of kotlin.jvm.functions.Function4 (a function of 4 arguments).
package C7;

public interface g_2 extends kotlin.jvm.functions.Function4<Object,Object,Object,Object,Object> {
    /** invoke under its shrunk name. */
    default Object e(Object p1, Object p2, Object p3, Object p4) {
        return invoke(p1, p2, p3, p4);
    }
}
