// Stands in for the shrunk name of kotlin.jvm.functions.Function3 (a function of 3 arguments).
package C7;

public interface f_2 extends kotlin.jvm.functions.Function3<Object,Object,Object,Object> {
}
