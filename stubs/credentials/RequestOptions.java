// Stands in for the FIDO credential request options.
package credentials;

public class RequestOptions {
}
