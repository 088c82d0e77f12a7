// Stands in for the ad-quality SDK's HTTP response.
package adquality;

public class HttpResponse {
    public final int statusCode;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }
}
