/*
 * Injection entry HiltFragmentBaseB invokes on its component for ProfileEditFragment.
 */
package profile;

public interface FragmentInjectorA {
	void inject(ProfileEditFragment profileEditFragment);
}
