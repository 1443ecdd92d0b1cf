package at.intros.api;

/**
 * Data provided as header to build the final request.
 */
public interface RestDataProvider {

	/**
	 * Version sent with every request.
	 *
	 * @return version
	 */
	String getGripVersion();

	/**
	 * Get <a href="https://www.rfc-editor.org/rfc/rfc9110.html#field.accept-language">Accept-Language</a> header.
	 *
	 * @return language
	 */
	String getLanguage();

	/**
	 * User session authorization, sent as X-Authorization header.
	 *
	 * @return authorization type + authorization token
	 */
	String getUserAuthorization();

	/**
	 * App authorization, sent as Authorization header when no user authorization header is applied.
	 *
	 * @return authorization type + token
	 */
	String getAppAuthorization();
}
