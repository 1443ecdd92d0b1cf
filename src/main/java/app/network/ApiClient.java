package app.network;

/**
 * The client that app.resourceids.ClientProvider hands out. Its only caller creates it and reads
 * none of its members, so it holds none.
 */
public class ApiClient {
    public ApiClient() {
    }
}
