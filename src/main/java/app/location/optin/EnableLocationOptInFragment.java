/*
 * Shows a location opt-in screen whose texts come from translations held by a view model scoped to
 * the host activity. newInstance packs url, title and tag into the argument bundle, and
 * onViewCreated reads them back into fields, starts observing translations and wires the continue
 * button. The binding set in onCreateView is read by every later step, so they all rely on
 * onCreateView having run. A continue tap pops the screen, sets a preference flag and passes the
 * stored url, title and tag to the host's openWebViewOrDetail.
 */
package app.location.optin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.binding.EnableLocationOptInBinding;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.external.lannelio.location.EnableLocationOptInViewModel;
import com.zenredor.ui.main.MainFragmentActivity;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class EnableLocationOptInFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Filled only by readArguments, like title and tag; all three stay null when the fragment has
     * no arguments, and markShownAndProceed then throws when it reads them.
     */
    private String url;
    private String title;
    private String tag;
    /**
     * Lazy, so the view model is created on the first getValue, which here happens in
     * observeTranslations. Store, extras and factory all come from the activity, so any other
     * caller asking that activity's store for this class gets the same instance.
     */
    private final Lazy viewModel;
    private EnableLocationOptInBinding binding;

    public EnableLocationOptInFragment() {
        super();
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(EnableLocationOptInViewModel.class),
                new ActivityViewModelStoreProvider(this),
                new ActivityCreationExtrasProvider(null, this),
                new ActivityViewModelFactoryProvider(this)
        );
    }

    private final EnableLocationOptInViewModel getViewModel() {
        return (EnableLocationOptInViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        EnableLocationOptInBinding binding = EnableLocationOptInBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        // Kept in a field so the click setup and the translation observer can reach the views
        // after this method returns.
        this.binding = binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        ConstraintLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read before the click listener exists, so the fields are filled before any
        // tap can reach markShownAndProceed.
        readArguments();
        observeTranslations();
        setupContinueClick();
    }

    private final void readArguments() {
        Bundle bundle = this.getArguments();
        // With no bundle the fields stay null, and a later continue tap on a MainFragmentActivity
        // host throws when it reads them.
        if (bundle == null) return;

        // A missing key yields the default "", so a bundle without the url key leaves url as an
        // empty string rather than null.
        String urlArg = bundle.getString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_URL", "");
        Intrinsics.checkNotNullExpressionValue(urlArg, "getString(...)");
        this.url = urlArg;

        String titleArg = bundle.getString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_TITLE", "");
        Intrinsics.checkNotNullExpressionValue(titleArg, "getString(...)");
        this.title = titleArg;

        // The key ends in _TAGG and must match the one written in newInstance, or tag falls back
        // to "".
        String tagArg = bundle.getString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_TAGG", "");
        Intrinsics.checkNotNullExpressionValue(tagArg, "getString(...)");
        this.tag = tagArg;
    }

    private final void setupContinueClick() {
        EnableLocationOptInBinding localBinding = this.binding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        // Each tap runs markShownAndProceed again, repeating the pop, the flag write and the
        // hand-off.
        localBinding.continueButton.setOnClickListener(view ->
                onContinueClicked(this, view));
    }

    private final void markShownAndProceed() {
        FragmentActivity activity = getActivity();

        // The pop happens only when the host is a MainFragmentActivity; any other host skips it
        // without error.
        MainFragmentActivity mainFragmentActivity = (activity instanceof MainFragmentActivity) ? (MainFragmentActivity) activity : null;
        if (mainFragmentActivity != null)
            mainFragmentActivity.popBackStackSafely();

        // The flag is written whatever the host type, and before the hand-off.
        App.Companion.getInstance()
                .getEncryptedPrefs()
                .edit()
                .putBoolean("IS_FLOOR_PLAN_OPT_IN_ALREADY_SHOWN", true)
                .apply();

        // Read again after the pop instead of reusing the first value; if it is now null or
        // another type, the hand-off is skipped but the flag stays set.
        activity = getActivity();
        mainFragmentActivity = (activity instanceof MainFragmentActivity) ? (MainFragmentActivity) activity : null;

        if (mainFragmentActivity != null) {
            // Each field is checked and throws UninitializedPropertyAccessException if
            // readArguments found no bundle.
            String url = this.url;
            if (url == null) {
                Intrinsics.throwUninitializedPropertyAccessException("url");
                url = null;
            }
            String title = this.title;
            if (title == null) {
                Intrinsics.throwUninitializedPropertyAccessException("title");
                title = null;
            }
            String tag = this.tag;
            if (tag == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tagg");
                tag = null;
            }
            mainFragmentActivity.openWebViewOrDetail(url, title, tag);
        }
    }

    /**
     * Returns the raw field, which is null before onCreateView, so every caller does its own null
     * check.
     */
    public static final EnableLocationOptInBinding getBinding(EnableLocationOptInFragment fragment) {
        EnableLocationOptInBinding enableLocationOptInBinding = fragment.binding;
        return enableLocationOptInBinding;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null argument makes checkNotNullParameter throw before any fragment is built.
         */
        public final EnableLocationOptInFragment newInstance(String url, String title, String tag) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(tag, "tag");
            EnableLocationOptInFragment fragment = new EnableLocationOptInFragment();
            Bundle args = new Bundle();
            args.putString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_URL", url);
            args.putString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_TITLE", title);
            args.putString("ENABLE_LOCATION_OPT_IN_FRAGMENT_ARGS_TAGG", tag);
            fragment.setArguments(args);
            return fragment;
        }
    }

    private final void observeTranslations() {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed, and a
        // recreated view registers a fresh observer through onViewCreated.
        getViewModel().getTranslations().observe(
                this.getViewLifecycleOwner(),
                new LiveDataObserverAdapter(new TranslationObserver())
        );
    }

    /**
     * Receives each translation value from the adapter; invoke casts it to Translation, so a value
     * of another type throws ClassCastException.
     */
    private final class TranslationObserver extends Lambda implements Function1 {
        public TranslationObserver() {
            super(1);
        }

        /**
         * Sets header, body, button and info texts in that order, reading the binding again before
         * each step; a null binding throws at the first step.
         */
        public final void bindTranslations(Translation translation) {
            EnableLocationOptInBinding localBinding = binding;
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding = null;
            }
            String textContent = translation.getMobileCrowdConnectOptHeader();
            localBinding.enableLocationTitle.setText(textContent);

            localBinding = EnableLocationOptInFragment.getBinding(EnableLocationOptInFragment.this);
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding = null;
            }
            textContent = translation.getMobileCrowdConnectOptBody();
            localBinding.enableLocationDescription.setText(textContent);

            localBinding = EnableLocationOptInFragment.getBinding(EnableLocationOptInFragment.this);
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding = null;
            }
            textContent = translation.getMobileCrowdConnectOptButton();
            localBinding.continueButton.setText(textContent);

            localBinding = EnableLocationOptInFragment.getBinding(EnableLocationOptInFragment.this);
            if (localBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                localBinding = null;
            }
            textContent = translation.getMobileCrowdConnectOptInfo();
            localBinding.changeLaterLabel.setText(textContent);
        }

        @Override
        public Object invoke(Object o) {
            this.bindTranslations((Translation)o);
            return Unit.INSTANCE;
        }
    }

    /**
     * Static target of the click lambda; the null check on the fragment runs before it delegates.
     */
    private static final void onContinueClicked(EnableLocationOptInFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.markShownAndProceed();
    }
}
