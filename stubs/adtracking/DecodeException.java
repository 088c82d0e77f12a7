// Stands in for the ad-quality SDK's failure to decode a stored value.
package adtracking;

public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
