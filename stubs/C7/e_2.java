// Stands in for the shrunk name of kotlin.jvm.functions.Function2 (a function of 2 arguments).
package C7;

public interface e_2 extends kotlin.jvm.functions.Function2<Object,Object,Object> {
}
