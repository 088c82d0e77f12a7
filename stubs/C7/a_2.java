// Stands in for the shrunk name of kotlin.jvm.functions.Function0 (a function of 0 arguments).
package C7;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
