package at.intros.api.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Network helpers shared by the interceptors and the screens.
 */
public final class NetworkUtils {

	/**
	 * What Android reports for the hardware address when an app may not read it.
	 */
	private static final String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

	private NetworkUtils() {}

	/**
	 * The hardware address of the Wi-Fi interface (wlan0), as "AA:BB:CC:DD:EE:FF"; the default
	 * address when there is none or it cannot be read.
	 */
	public static String getMacAddress() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface networkInterface : interfaces) {
				if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
					continue;
				}
				byte[] address = networkInterface.getHardwareAddress();
				if (address == null || address.length == 0) {
					return DEFAULT_MAC_ADDRESS;
				}
				StringBuilder builder = new StringBuilder();
				for (byte b : address) {
					if (builder.length() > 0) {
						builder.append(':');
					}
					builder.append(String.format("%02X", b));
				}
				return builder.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DEFAULT_MAC_ADDRESS;
	}

	/**
	 * Puts "https://" in front of an address that names no scheme; an address with http:// or
	 * https:// is returned unchanged.
	 */
	public static String addProtocolToUrlIfNeeded(String url) {
		if (url == null) {
			return null;
		}
		String trimmed = url.trim();
		String lower = trimmed.toLowerCase();
		if (lower.startsWith("http://") || lower.startsWith("https://")) {
			return trimmed;
		}
		return "https://" + trimmed;
	}

	/**
	 * True when the active network of the device has internet capability.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivityManager =
			(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		Network network = connectivityManager.getActiveNetwork();
		if (network == null) {
			return false;
		}
		NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
		return capabilities != null
			&& capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
	}
}
