package scan;

/**
 * BaseFragment casts its generated component to this type to inject BarcodeScanFragment once.
 */
public interface ScanFragmentInjector {
    void injectBarcodeScanFragment(BarcodeScanFragment barcodeScanFragment);
}
