package at.intros.api.callbacks;

/**
 * Callback for subscribing to specific api errors
 */
public interface APIErrorCallback {

	/**
	 * Called on response code 402.
	 */
	void onMissingAccess();

	/**
	 * Called on response code 403.
	 */
	void onForbiddenAccess();

	/**
	 * Called on response code 401 when the token could not be refreshed.
	 */
	void onAuthInvalid();

}
