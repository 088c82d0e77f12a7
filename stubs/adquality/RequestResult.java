// Stands in for the ad-quality SDK's HTTP request result.
package adquality;

public class RequestResult {
    public final Object response;

    public RequestResult(Object response) {
        this.response = response;
    }
}
