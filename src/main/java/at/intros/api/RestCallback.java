package at.intros.api;

/**
 * Callback to get the rest request result.
 *
 * References:
 * <ul>
 * <li><a href="http://en.wikipedia.org/wiki/List_of_HTTP_status_codes">HTTP status codes</a></li>
 * <ul/>
 *
 * @param <T> the model type of the produced object
 */
public interface RestCallback<T> {

	/**
	 * Ok: the request has succeeded.
	 *
	 * @param response the result
	 */
	void onSuccess(T response);

	/**
	 * Error: the server responded with an error.
	 *
	 * @param statusCode error code
	 * @param errorBody  raw json
	 */
	void onError(int statusCode, String errorBody);

	/**
	 * Error: there was a network error
	 *
	 * @param throwable the network error
	 */
	void onNetworkError(Throwable throwable);
}
