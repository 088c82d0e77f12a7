/*
 * Predicate that keeps names absent from the given set; a name found in the set tests false.
 */
package app.client.ui;

import com.belrenia.client.ui.InstanceActivity;

import java.util.HashSet;
import java.util.function.Predicate;

public final class NotFriendFilter implements Predicate {

    public final HashSet excludedNames;

    public NotFriendFilter(HashSet excludedNames) {
        this.excludedNames = excludedNames;
    }

    @Override
    public final boolean test(Object s) {
        // Elements must be strings; any other type fails the cast.
        String pid = (String) s;
        return !excludedNames.contains(pid);
    }
}
