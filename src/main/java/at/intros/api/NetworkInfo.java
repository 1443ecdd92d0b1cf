/*
 * Exposes an internet-availability query and a no-argument refresh call.
 */
package at.intros.api;

public interface NetworkInfo {

	boolean isInternetAvailable();

	void refreshCheck();

}
