/*
 * Injection entry HiltFragmentBaseC invokes on its component for ProfileQrCodeFragment.
 */
package profile;

public interface ProfileQrFragmentInjector {
	void inject(ProfileQrCodeFragment profileQrCodeFragment);
}
