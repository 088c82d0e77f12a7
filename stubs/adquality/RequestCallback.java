// Stands in for the ad-quality SDK's HTTP request callback.
package adquality;

public interface RequestCallback {
    void onFailure(RequestResult result, String message);

    void onResponse(RequestResult result);
}
