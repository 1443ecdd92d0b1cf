package floorplan;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.u0_2;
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

import d4.i0_2;

import events.grip.ngashow.R;

import gd.ContainerModel;
import gd.ThemeColorChecks;
import gd.ThemeColors;

import ji.o_2;
import ji.w_2;

import wi.a_2;

import xi.n_2;
import xi.z_2;

/**
 * Shows an indoor floor plan in an LanneLio FplanView.
 */
public final class FloorPlanFragment extends BaseFragment {

  /**
   * The constructor with a marker parameter only delegates to the private one.
   */
  public static final Companion Companion = new Companion(null);
  private final ji.h_2 viewModel;

  private FragmentLannelioBinding binding;

  public FloorPlanFragment() {
    super();
    // One lazy store owner feeds the store, extras and factory providers, so all three resolve
    // against the same owner.
    final FragmentProvider fragmentProducer = new FragmentProvider(this);
    final StoreOwnerProvider ownerProducer = new StoreOwnerProvider(fragmentProducer);
    ji.h_2 lazy = ji.i_2.a(ji.l_2.NONE, ownerProducer);
    final a_2 extrasProducer;
    // With no extras producer, ExtrasProvider always uses the owner's default extras.
    extrasProducer = null;
    final StoreProvider storeProducer = new StoreProvider(lazy);
    final ExtrasProvider extrasProvider = new ExtrasProvider(extrasProducer, lazy);
    final FactoryProvider factoryProducer = new FactoryProvider(this, lazy);
    this.viewModel = u0_2.b(
        this,
        z_2.b(LanneLioViewModel.class),
        storeProducer,
        extrasProvider,
        factoryProducer
    );
  }

  private LanneLioViewModel getViewModel() {
    return (LanneLioViewModel) this.viewModel.getValue();
  }

  private void loadFloorPlan(final String url) {
    final i0_2 feature = (new i0_2(false, true))
        .m()
        .k(new DirectionsListener())
        .l(new d4.d_2() {
          @Override
          public void a(String id, String url) {
            try {
              final o_2.a_2 companion = o_2.n;
              final String url2 = url;
              w_2 unit;
              if (url2 != null) {
                MainFragmentActivity mainActivity = FloorPlanFragment.this.getMainActivity();
                mainActivity.openUrl(url2, id == null ? "" : id, id == null ? "onDirectionsClick" : id);
                unit = w_2.a;
              } else {
                unit = null;
              }
              o_2.b(unit);
            } catch (final Throwable error) {
              final o_2.a_2 companion2 = o_2.n;
              o_2.b(ji.p_2.a(error));
            }
          }

          @Override
          public void b(String profileId) {
            try {
              final o_2.a_2 companion = o_2.n;
              w_2 unit;
              if (profileId != null) {
                // profileId must be a decimal long. Otherwise NumberFormatException is raised and
                // caught below.
                MainFragmentActivity.showProfileSheet(Long.parseLong(profileId));
                unit = w_2.a;
              } else {
                unit = null;
              }
              o_2.b(unit);
            } catch (final Throwable error) {
              final o_2.a_2 companion2 = o_2.n;
              o_2.b(ji.p_2.a(error));
            }
          }
        });

    // binding must already be set by onCreateView.
    binding.fplanView.z(url, feature);
  }

  private void observePermission() {
    LiveData<ContainerModel> containers = this.getViewModel().getContainers();
    final androidx.lifecycle.z_2 lifecycleOwner = this.m0();
    final class ContainerObserver extends xi.o_2 implements wi.l_2 {
      ContainerObserver() {
        super(1);
      }

      /**
       * The snackbar is shown only when the container has valid theme colors and
       * shouldPromptLocation passes. Each emission that qualifies builds and shows a new snackbar.
       */
      public final void onContainer(ContainerModel container) {
        boolean enabled = false;
        if (container != null) {
          ThemeColors colors = container.getThemeColors();
          if (colors != null && ThemeColorChecks.isValid(colors)) {
            enabled = true;
          }
        }
        if (enabled) {
          Context context = binding.getRoot().getContext();
          if (shouldPromptLocation(context)) {
            buildLocationSnackbar();
          }
        }
      }

      @Override
      public Object invoke(Object value) {
        onContainer((ContainerModel) value);
        return w_2.a;
      }
    }
    final ContainerObserver observer = new ContainerObserver();
    containers.i(lifecycleOwner, new ObserverAdapter(observer));
  }

  /**
   * The prompt needs both missing location permissions and the view model's opt-in flag.
   */
  private boolean shouldPromptLocation(final Context context) {
    return !ToastUtils.hasPermissions(context, LocationPermissions.getPermissions())
        && this.getViewModel().getShouldShowOptIn();
  }

  private void buildLocationSnackbar() {
    FplanView view = binding.fplanView;
    Translation t = this.getViewModel().getTranslations().e();
    String message;
    // Falls back to English text when translations are not loaded yet or lack this key.
    if (t == null || (message = t.getMobileCrowdConnectOptSnack()) == null) {
      message = "Location permissions needed";
    }
    CharSequence spannableString = StringUtils.createLinkedSpannable(
        message,
        new LinkSpan(view, this));
    final Snackbar snackBar = Snackbar.l0(view, spannableString, -2);
    snackBar.s0(androidx.core.content.a_2.c(this.M1(), R.color.input_text_color));

    snackBar.p0(androidx.core.content.a_2.c(this.M1(), R.color.floor_plan_snack_bar_background_color));
    Translation translations = this.getViewModel().getTranslations().e();
    String closeLabel;
    if (translations == null || (closeLabel = translations.getUtilClose()) == null) {
      closeLabel = "Close";
    }
    snackBar.n0(closeLabel, new View.OnClickListener() {
      @Override
      public final void onClick(View p0) {
        n_2.f(snackBar, "$snackBar");
        snackBar.x();
      }
    });

    snackBar.o0(androidx.core.content.a_2.c(this.M1(), R.color.colorPrimary));


    View view2 = snackBar.G();
    TextView textView = (TextView)view2.findViewById(R.id.snackbar_text);
    if ((textView != null)) {
      // Unit 0 is pixels, which matches getDimension's result, so the size is not scaled a second
      // time.
      textView.setTextSize((float)0, (float)textView.getResources().getDimension(R.dimen.snackbar_text_size));
      textView.setMaxLines(3);

      // Without a link movement method the LinkSpan inside the message would not react to taps.
      textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    snackBar.W();
  }

  @Override
  public void P0() {
    binding.fplanView.r();
    binding.fplanView.x();

    super.P0();
  }

  @Override
  public void onViewCreated( final View view,  final Bundle savedInstanceState) {
    n_2.f(view, "view");
    super.onViewCreated(view, savedInstanceState);
    final Bundle args = this.D();
    TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.toolbarTitle);

    binding.toolbarCloseButton.setOnClickListener(view2 -> {
      n_2.f(this, "this$0");
      this.getMainActivity().popBackStackSafely();
    });

    binding.toolbarBackArrow.setOnClickListener(view2 -> {
      n_2.f(this, "this$0");
      this.getMainActivity().popBackStackSafely();
    });

    // With no arguments, no title or plan is set, but the permission observer is still registered.
    if (args != null) {
      binding.toolbarTitle.setText((CharSequence)args.getString("title", "Floor plan"));
      // A missing "url" loads an empty string.
      String urlString = args.getString("url", "");
      n_2.e(urlString, "getString(...)");
      this.loadFloorPlan(urlString);
    }

    this.observePermission();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    n_2.f(inflater, "inflater");
    binding = FragmentLannelioBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  
  public static final class Companion {
    private Companion() {
    }

    public Companion(xi.h_2 constructorMarker) {
      this();
    }
  }
}
