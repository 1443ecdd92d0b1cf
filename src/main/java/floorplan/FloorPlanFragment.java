/*
 * Shows a floor plan, loaded from a URL argument, in an FplanView, and may offer a snackbar asking
 * for location permission. onCreateView inflates the binding. onViewCreated wires the toolbar,
 * loads the plan and starts observing containers, and onDestroyView tears the plan view down. All
 * of them use the binding field, so onCreateView must run first. The LanneLioViewModel is built
 * lazily through this package's provider classes, which share one Lazy store owner that resolves
 * to this fragment.
 */
package floorplan;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.image.LocationPermissions;
import app.ui.binding.FragmentLannelioBinding;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;

import com.lannelio.fplan.FplanView;
import com.google.android.material.snackbar.Snackbar;
import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.external.lannelio.LanneLioViewModel;
import com.zenredor.ui.main.MainFragmentActivity;

import core.FplanSettings;

import events.grip.ngashow.R;

import com.zenredor.database.entity.container.ContainerModel;
import gd.ThemeColorChecks;
import com.zenredor.database.entity.container.ThemeColors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Shows an indoor floor plan in an LanneLio FplanView.
 */
public final class FloorPlanFragment extends BaseFragment {

  public static final Companion Companion = new Companion(null);
  /**
   * Resolved on the first getViewModel call. createViewModelLazy then combines the store, extras
   * and factory providers set up in the constructor.
   */
  private final Lazy viewModel;

  private FragmentLannelioBinding binding;

  public FloorPlanFragment() {
    super();
    // The owner chain runs from FragmentProvider to StoreOwnerProvider to the Lazy, so the owner
    // is this fragment cast to ViewModelStoreOwner. LazyThreadSafetyMode.NONE does no locking, so
    // the Lazy must only be read from one thread.
    final FragmentProvider fragmentProducer = new FragmentProvider(this);
    final StoreOwnerProvider ownerProducer = new StoreOwnerProvider(fragmentProducer);
    Lazy lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
    final Function0 extrasProducer;
    // There is no explicit extras producer, so ExtrasProvider always falls through to the owner's
    // default extras.
    extrasProducer = null;
    final StoreProvider storeProducer = new StoreProvider(lazy);
    final ExtrasProvider extrasProvider = new ExtrasProvider(extrasProducer, lazy);
    final FactoryProvider factoryProducer = new FactoryProvider(this, lazy);
    this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
        this,
        Reflection.getOrCreateKotlinClass(LanneLioViewModel.class),
        storeProducer,
        extrasProvider,
        factoryProducer
    );
  }

  private LanneLioViewModel getViewModel() {
    return (LanneLioViewModel) this.viewModel.getValue();
  }

  /**
   * Builds FplanSettings with a DirectionsListener and an inline d4.d_2 handler, then loads the
   * URL with them. It reads binding, so it can only run after onCreateView.
   */
  private void loadFloorPlan(final String url) {
    final FplanSettings feature = (new FplanSettings(false, true))
        .m()
        .k(new DirectionsListener())
        .l(new d4.d_2() {
          @Override
          public void a(String id, String url) {
            // Opens the link through the main activity, and a null url does nothing. A null id
            // gives an empty second argument and the fixed tag onDirectionsClick as the third. Any
            // exception is caught, so it never reaches the FplanView callback.
            try {
              final String url2 = url;
              Unit unit;
              if (url2 != null) {
                MainFragmentActivity mainActivity = FloorPlanFragment.this.getMainActivity();
                mainActivity.openUrl(url2, id == null ? "" : id, id == null ? "onDirectionsClick" : id);
                unit = Unit.INSTANCE;
              } else {
                unit = null;
              }
            } catch (final Throwable error) {
              ResultKt.createFailure(error);
            }
          }

          @Override
          public void b(String profileId) {
            // Handles ids the same way as DirectionsListener.a: it parses the id to a long, shows
            // the profile sheet, and catches any parse failure.
            try {
              Unit unit;
              if (profileId != null) {
                MainFragmentActivity.showProfileSheet(Long.parseLong(profileId));
                unit = Unit.INSTANCE;
              } else {
                unit = null;
              }
            } catch (final Throwable error) {
              ResultKt.createFailure(error);
            }
          }
        });

    binding.fplanView.load(url, feature);
  }

  /**
   * Observes the view model's container LiveData on the view lifecycle, so updates stop once the
   * view is destroyed. Each emission may show the location snackbar.
   */
  private void observePermission() {
    LiveData<ContainerModel> containers = this.getViewModel().getContainers();
    final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
    final class ContainerObserver extends Lambda implements Function1 {
      ContainerObserver() {
        super(1);
      }

      public final void onContainer(ContainerModel container) {
        // The prompt is considered only when a container is present and its theme colours pass
        // ThemeColorChecks.isValid. A null container or null colours leave it off.
        boolean enabled = false;
        if (container != null) {
          ThemeColors colors = container.getThemeColors();
          if (colors != null && ThemeColorChecks.isValid(colors)) {
            enabled = true;
          }
        }
        if (enabled) {
          Context context = binding.getRoot().getContext();
          // Each qualifying emission builds and shows a new snackbar, so later emissions can show
          // it again while this check still passes.
          if (shouldPromptLocation(context)) {
            buildLocationSnackbar();
          }
        }
      }

      @Override
      public Object invoke(Object value) {
        onContainer((ContainerModel) value);
        return Unit.INSTANCE;
      }
    }
    final ContainerObserver observer = new ContainerObserver();
    // ObserverAdapter wraps the Function1 so it can be registered as an androidx Observer.
    containers.observe(lifecycleOwner, new ObserverAdapter(observer));
  }

  /**
   * Thanks to short-circuiting, the view model's opt-in flag is only read when
   * ToastUtils.hasPermissions reports false for the location permissions.
   */
  private boolean shouldPromptLocation(final Context context) {
    return !ToastUtils.hasPermissions(context, LocationPermissions.getPermissions())
        && this.getViewModel().getShouldShowOptIn();
  }

  /**
   * Builds a snackbar on the FplanView. Its message carries a LinkSpan that opens location
   * settings, and its action only dismisses it. Both texts fall back to fixed English strings when
   * translations are not loaded or lack the entry.
   */
  private void buildLocationSnackbar() {
    FplanView view = binding.fplanView;
    Translation t = (Translation) this.getViewModel().getTranslations().getValue();
    String message;
    if (t == null || (message = t.getMobileCrowdConnectOptSnack()) == null) {
      message = "Location permissions needed";
    }
    CharSequence spannableString = StringUtils.createLinkedSpannable(
        message,
        new LinkSpan(view, this));
    // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays up until it is dismissed.
    final Snackbar snackBar = Snackbar.make(view, spannableString, -2);
    snackBar.setTextColor(ContextCompat.getColor(this.requireContext(), R.color.input_text_color));

    snackBar.setBackgroundTint(ContextCompat.getColor(this.requireContext(), R.color.floor_plan_snack_bar_background_color));
    Translation translations = (Translation) this.getViewModel().getTranslations().getValue();
    String closeLabel;
    if (translations == null || (closeLabel = translations.getUtilClose()) == null) {
      closeLabel = "Close";
    }
    snackBar.setAction(closeLabel, new View.OnClickListener() {
      @Override
      public final void onClick(View p0) {
        Intrinsics.checkNotNullParameter(snackBar, "$snackBar");
        snackBar.dismiss();
      }
    });

    snackBar.setActionTextColor(ContextCompat.getColor(this.requireContext(), R.color.colorPrimary));


    // Looks up the Material snackbar's own text view. If that id is absent, the size, line limit
    // and link handling are all skipped.
    View view2 = snackBar.getView();
    TextView textView = (TextView)view2.findViewById(R.id.snackbar_text);
    if ((textView != null)) {
      // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension returning pixels.
      textView.setTextSize(0, (float)textView.getResources().getDimension(R.dimen.snackbar_text_size));
      textView.setMaxLines(3);

      // Without LinkMovementMethod, the LinkSpan inside the message would not receive clicks.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    snackBar.show();
  }

  @Override
  public void onDestroyView() {
    // Releases the plan view's content and resources every time the fragment's view is torn down.
    binding.fplanView.clearAll();
    binding.fplanView.destroy();

    super.onDestroyView();
  }

  @Override
  public void onViewCreated( final View view,  final Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // With no arguments, the title stays as laid out and no plan is loaded, but the permission
    // observer still starts.
    final Bundle args = this.getArguments();
    TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.toolbarTitle);

    // The close button and the back arrow both pop the back stack through the main activity.
    binding.toolbarCloseButton.setOnClickListener(view2 -> {
      Intrinsics.checkNotNullParameter(this, "this$0");
      this.getMainActivity().popBackStackSafely();
    });

    binding.toolbarBackArrow.setOnClickListener(view2 -> {
      Intrinsics.checkNotNullParameter(this, "this$0");
      this.getMainActivity().popBackStackSafely();
    });

    if (args != null) {
      binding.toolbarTitle.setText((CharSequence)args.getString("title", "Floor plan"));
      // A missing url key yields an empty string, which is passed to loadFloorPlan as it is.
      String urlString = args.getString("url", "");
      Intrinsics.checkNotNullExpressionValue(urlString, "getString(...)");
      this.loadFloorPlan(urlString);
    }

    this.observePermission();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Inflated without attaching to container; the fragment framework adds the returned root
    // itself.
    binding = FragmentLannelioBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
