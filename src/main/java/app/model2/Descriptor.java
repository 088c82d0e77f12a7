/*
 * Read-only description of a named structure whose elements are reached by index for their name,
 * annotations, child descriptor and flag; by default it reports not optional, not inline and no
 * annotations.
 */
package app.model2;

import java.util.List;

import app.collections.EmptyLists;
import app.shared.SharedHelpers;

public interface Descriptor {
    String getName();

    default boolean isOptional() {
        return false;
    }

    int indexOf(String name);

    int getSize();

    String getNameAt(int index);

    List getAnnotationsAt(int index);

    default List getAnnotations() {
        return EmptyLists.EMPTY;
    }

    SharedHelpers getKind();

    Descriptor getChildAt(int index);

    boolean hasFlag(int index);

    default boolean isInline() {
        return false;
    }
}
