// Stands in for the ad-quality SDK's tracked subject.
package adtracking;

public class Subject {
}
