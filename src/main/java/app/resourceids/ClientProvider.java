/*
 * Single shared instance that creates one ApiClient on the first getClient call and returns that
 * same client afterward.
 */
package app.resourceids;

import app.network.ApiClient;

public class ClientProvider {
    public static final ClientProvider instance = new ClientProvider();
    private ApiClient client;

    private ClientProvider() {
    }

    public ApiClient getClient() {
        if (this.client == null) {
            this.client = new ApiClient();
        }
        return this.client;
    }
}
