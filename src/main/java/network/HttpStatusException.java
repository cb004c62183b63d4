package network;

/**
 * An error answer of the server reaching an Rx subscriber's onError; getStatusCode is its HTTP
 * status (401: the auth token is not, or no longer, known).
 */
public class HttpStatusException extends RuntimeException {

    private final int statusCode;

    /**
     * statusCode is kept as given, with no range check.
     */
    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
