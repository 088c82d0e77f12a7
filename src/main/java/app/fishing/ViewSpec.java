/*
 * Holds one tutorial step: its target view ids, a step count, and its title and description
 * resources.
 */
package app.fishing;

/**
 * Description of one help spotlight element.
 */
public final class ViewSpec {
    public final int[] viewIds;
    public final int   count;
    public final int   type;
    public final int   titleRes;
    public final int   descRes;

    public ViewSpec(int[] viewIds, int count, int titleRes, int descRes) {
        this.viewIds  = viewIds;
        // A count of 0 becomes 1, and any other value, negatives included, is kept.
        this.count    = count == 0 ? 1 : count;
        this.type     = 1;
        this.titleRes = titleRes;
        this.descRes  = descRes;
    }
}
