// Stands in for the shrunk name of kotlin.jvm.functions.Function1 (a function of 1 arguments).
package C7;

public interface c_2 extends kotlin.jvm.functions.Function1<Object,Object> {
}
