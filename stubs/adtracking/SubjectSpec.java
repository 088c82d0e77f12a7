// Stands in for the ad-quality SDK's specification of a subject: its items, count and class.
package adtracking;

import java.util.List;

public class SubjectSpec {
    public List items;
    public int count;
    public Class subjectClass;
    public Object extra;
}
