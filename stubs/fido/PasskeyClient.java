// Stands in for the FIDO passkey client.
package fido;

public class PasskeyClient {
}
