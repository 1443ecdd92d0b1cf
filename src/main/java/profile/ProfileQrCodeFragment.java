/*
 * Shows a QR code image for a scan id taken from the fragment arguments, under a toolbar themed
 * and titled from view-model data. The constructor only prepares two lazies: a
 * ProfileQRCodeViewModel scoped to this fragment's own store, and the scan id. onCreateView
 * inflates the binding. onViewCreated then sets the title font, starts a pulse animation, wires
 * the back button, subscribes to the container, labels and bitmap LiveData on the view lifecycle,
 * and asks the view model for the code. Every helper reads the binding field, so none may run
 * before onCreateView.
 */
package profile;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.user.ProfileQRCodeViewModel;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import events.grip.ngashow.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

import app.ui.binding.ProfileQrCodeBinding;

import app.image.ImageLoader;
import app.image.ImageScale;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import appconfig.AppConfig;

public final class ProfileQrCodeFragment extends HiltFragmentBaseC {

    /**
     * Assigned in onCreateView; each helper throws UninitializedPropertyAccessException if it
     * finds this null.
     */
    private ProfileQrCodeBinding binding;

    /**
     * Resolved on the first getViewModel call, which happens in observeViewModel during
     * onViewCreated.
     */
    private final Lazy viewModel;
    /**
     * Parsed from the arguments on first read and cached afterwards; Kotlin's default lazy mode
     * synchronizes that first read.
     */
    private final Lazy scanId;

    public ProfileQrCodeFragment() {
        // The owner is the fragment itself, so the view model lives in this fragment's
        // ViewModelStore and is not shared with the activity or with sibling fragments.
        final Fragment owner = this;
        final Function0 fragmentSupplier = new Function0() {
            @Override
            public Object invoke() {
                return owner;
            }
        };
        // NONE mode skips locking around the first read of the owner.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0() {
            @Override
            public Object invoke() {
                return (ViewModelStoreOwner) fragmentSupplier.invoke();
            }
        });
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ProfileQRCodeViewModel.class),
                new Function0() {
                    @Override
                    public Object invoke() {
                        // Read lazily, so the store is fetched only when the view model is first
                        // requested.
                        ViewModelStore store = ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
                        return store;
                    }
                },
                new Function0() {
                    @Override
                    public Object invoke() {
                        Function0 extrasSupplier = null;
                        CreationExtras extras;
                        if (extrasSupplier != null && (extras = (CreationExtras) extrasSupplier.invoke()) != null) {
                            return extras;
                        }
                        // Extras come from the owner's default creation extras, or Empty when the
                        // owner does not provide them.
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                        HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory
                                ? (HasDefaultViewModelProviderFactory) owner : null;
                        extras = hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras()
                                : CreationExtras.Empty.INSTANCE;
                        return extras;
                    }
                },
                new Function0() {
                    @Override
                    public Object invoke() {
                        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                        HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory
                                ? (HasDefaultViewModelProviderFactory) owner : null;
                        ViewModelProvider.Factory factory;
                        // Since the owner is this fragment, the factory comes from
                        // HiltFragmentBaseC's override, which wraps the base factory through
                        // DefaultViewModelFactories; the fallback calls that same method.
                        if (hasFactory != null && (factory = hasFactory.getDefaultViewModelProviderFactory()) != null) {
                            return factory;
                        }
                        factory = ProfileQrCodeFragment.this.getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
                        return factory;
                    }
                });

        scanId = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                String value;
                BaseBundle bundle = ProfileQrCodeFragment.this.getArguments();
                if (bundle != null) {
                    value = bundle.getString("ARGS_SCAN_ID");
                } else {
                    value = null;
                }
                // A missing or blank id falls back to an empty string
                String nonBlank;
                // isBlank treats whitespace-only values such as "  " as blank, so they also end as
                // "", while " A1 " is kept untrimmed.
                if (value != null && !StringsKt.isBlank(value)) {
                    nonBlank = value;
                } else {
                    nonBlank = null;
                }
                return nonBlank != null ? nonBlank : "";
            }
        });
    }

    private final String getScanId() {
        return (String) scanId.getValue();
    }

    /**
     * Each call goes through the lazy, so the first call creates the view model or fetches it from
     * the fragment's store.
     */
    private final ProfileQRCodeViewModel getViewModel() {
        return (ProfileQRCodeViewModel) viewModel.getValue();
    }

    private final Job requestQrCode() {
        ProfileQRCodeViewModel vm = getViewModel();
        String id = getScanId();
        Intrinsics.checkNotNullExpressionValue(id, "<get-scanId>(...)");
        // Passes the fixed 800 along with the scan id, which may be empty; onViewCreated does not
        // keep the returned Job.
        return vm.loadQrCode(800, id);
    }

    private final void navigateBack() {
        // Back goes through the main activity singleton's onBackPressed rather than this
        // fragment's own manager.
        MainFragmentActivity.getInstance().onBackPressed();
    }

    private final ProfileQrCodeBinding applyTheme(ThemeColors theme) {
        ProfileQrCodeBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // With a null theme or null color strings, parseColorOrDefault gets null and its default
        // color is used; the title text and the back-button tint share the main text/icon color.
        int toolbarColor = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeNavBgColor() : null);
        viewBinding.toolbar.setBackgroundColor(toolbarColor);
        int titleColor = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null);
        viewBinding.toolbarTitle.setTextColor(titleColor);
        int tintColor = StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null);
        ViewUtils.setImageTint(tintColor, viewBinding.backButton);
        return viewBinding;
    }

    private final void applyTypeface() {
        Typeface latoBold = App.Companion.getInstance().getLatoBold();
        // The helper takes an array of views; here only the toolbar title is given the bold face.
        TextView[] views = new TextView[1];
        ProfileQrCodeBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        views[0] = viewBinding.toolbarTitle;
        TextViewTypefaceHelper.applyTypeface(latoBold, views);
    }

    private final ProfileQrCodeBinding setupClickListeners() {
        ProfileQrCodeBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // Back-button clicks route through onCloseClick to navigateBack.
        viewBinding.backButton.setOnClickListener((v) -> onCloseClick(this, v));
        return viewBinding;
    }

    private static final void onCloseClick(ProfileQrCodeFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.navigateBack();
    }

    private final ProfileQRCodeViewModel observeViewModel() {
        ProfileQRCodeViewModel vm = getViewModel();
        LiveData containerData = vm.getContainerState();
        // All three subscriptions use the view lifecycle, so they stop with the view and are added
        // again by the next onViewCreated; this requires a created view.
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        Function1 containerObserver = new Function1() {
            public final void update(ContainerModel container) {
                // A container that is null or has no theme colors still calls applyTheme, which
                // then falls back to default colors.
                applyTheme(container != null ? container.getThemeColors() : null);
            }

            @Override
            public Object invoke(Object value) {
                update((ContainerModel) value);
                return Unit.INSTANCE;
            }
        };
        containerData.observe(lifecycleOwner, new LiveDataObserverAdapter(containerObserver));

        LiveData labelsData = vm.getLabels();
        LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
        Function1 translationObserver = new Function1() {
            public final void update(Translation translation) {
                ProfileQrCodeBinding viewBinding = ProfileQrCodeFragment.this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                String template = translation.getProfileQRCodeText();
                String eventName;
                // The event name is read from the container's current value when the labels
                // arrive. It falls back to the app name from AppConfig when there is no container
                // or no display name.
                ContainerModel container = (ContainerModel) getViewModel().getContainerState().getValue();
                if (container == null || (eventName = container.getDisplayName()) == null) {
                    eventName = AppConfig.getInstance().applicationName;
                }
                // Throws if the AppConfig fallback name is also null.
                Intrinsics.checkNotNull(eventName);
                // Replaces every "[event_name]" case-sensitively; for example, the template "Scan
                // at [event_name]" with the display name "Expo" gives "Scan at Expo".
                viewBinding.toolbarTitle.setText(StringsKt.replace(template, "[event_name]", eventName, false));
            }

            @Override
            public Object invoke(Object value) {
                update((Translation) value);
                return Unit.INSTANCE;
            }
        };
        labelsData.observe(lifecycleOwner2, new LiveDataObserverAdapter(translationObserver));

        LiveData bitmapData = vm.getBitmapStateLive();
        LifecycleOwner lifecycleOwner3 = getViewLifecycleOwner();
        Function1 bitmapObserver = new Function1() {
            public final void update(Bitmap bitmap) {
                ProfileQrCodeBinding viewBinding = ProfileQrCodeFragment.this.binding;
                if (viewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    viewBinding = null;
                }
                // Each emitted bitmap is put into the image view without scaling; the final flag
                // is passed as true.
                ImageLoader.loadBitmap(viewBinding.image, bitmap, ImageScale.NONE, Boolean.TRUE);
            }

            @Override
            public Object invoke(Object value) {
                update((Bitmap) value);
                return Unit.INSTANCE;
            }
        };
        bitmapData.observe(lifecycleOwner3, new LiveDataObserverAdapter(bitmapObserver));
        return vm;
    }

    private final ProfileQrCodeBinding startPulseAnimation() {
        ProfileQrCodeBinding viewBinding = this.binding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // getContext here returns the component wrapper from HiltFragmentBaseC, which is used to
        // load the pulse animation resource.
        viewBinding.progressEdge.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.pulse));
        return viewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment returns the root, and the framework attaches it.
        ProfileQrCodeBinding viewBinding = ProfileQrCodeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(viewBinding, "inflate(...)");
        this.binding = viewBinding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        RelativeLayout root = viewBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Every step needs the binding from onCreateView; the observers are attached before
        // requestQrCode starts the load.
        applyTypeface();
        startPulseAnimation();
        setupClickListeners();
        observeViewModel();
        requestQrCode();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }

    /**
     * The companion carries no members; its class declares only a private constructor and a marker
     * constructor.
     */
    public static final Companion companion = new Companion(null);
}
