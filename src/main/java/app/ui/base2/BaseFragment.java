/*
 * Base fragment that wraps subclass content in a shared frame with an optional top toolbar and a
 * no-connection banner. onCreate reads the toolbar settings from the arguments or from saved
 * state. onCreateView builds the frame and inserts content from createFragmentView or, when that
 * returns null, from getFragmentLayoutId. onViewCreated attaches a BaseViewModel whose Boolean
 * connection state shows or hides the banner, and onResume then calls the onViewReady hook.
 * rootView, set in onCreateView, is the anchor for the keyboard and error snackbar helpers.
 */
package app.ui.base2;

import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.tint.TextViewTypefaceHelper;

import com.google.android.material.snackbar.Snackbar;
import com.zenredor.App;
import com.zenredor.ui.base.BaseViewModel;
import com.zenredor.ui.main.MainFragmentActivity;

import events.grip.ngashow.R;

public abstract class BaseFragment extends Fragment {

    public static final String TAG = "ud.h";

    private TextView toolbarTitle;
    private View toolbarView;
    private String toolbarText;
    private BaseViewModel viewModel;
    protected LayoutInflater layoutInflater;
    protected View rootView;

    /**
     * Defaults to false, so without ARGS_SHOULD_SHOW_TOP_TOOLBAR the toolbar stays hidden.
     */
    private boolean showTopToolbar = false;

    /**
     * A null value changes nothing; true hides the banner, and false shows it.
     */
    private void onConnectionChanged(Boolean isConnected) {
        if (isConnected != null) {
            if (isConnected) {
                hideNoConnection();
            } else {
                showNoConnectionMessage();
            }
        }
    }

    private void onBackClicked(View view) {
        goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, arguments still take precedence, and saved state is read only when
        // there are none. On a fresh start without arguments, readArguments is not called and the
        // toolbar fields keep their defaults.
        if (savedInstanceState != null) {
            readArguments(getArguments() != null ? getArguments() : savedInstanceState);
        } else {
            if (getArguments() != null) {
                readArguments(getArguments());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutInflater = inflater;
        // Inflated without a parent, so no container supplies layout params for the frame's root.
        rootView = inflater.inflate(R.layout.fragment_base_new, null);
        ViewGroup contentContainer = rootView.findViewById(R.id.fragment_container);

        // When the returned view is non-null it is used, and the layout ID is skipped.
        View contentView = createFragmentView(inflater, contentContainer, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(getFragmentLayoutId(), null);
        }
        contentContainer.addView(contentView);

        toolbarView = rootView.findViewById(R.id.top_fragment_toolbar);
        toolbarTitle = rootView.findViewById(R.id.top_toolbar_title);

        // The back arrow routes through goBack, which also hides the keyboard.
        rootView.findViewById(R.id.toolbar_back_arrow_ll).setOnClickListener(this::onBackClicked);

        // Uses the values from readArguments, which runs earlier in onCreate.
        toolbarView.setVisibility(showTopToolbar ? View.VISIBLE : View.GONE);
        toolbarTitle.setText(toolbarText);
        TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, toolbarTitle);
        return rootView;
    }

    @Override
    public void setArguments(Bundle arguments) {
        // super.setArguments can throw once the fragment is added and its state is saved. The
        // catch then copies the new values into the existing bundle so the arguments still change.
        // If there is no existing bundle, the new one is dropped.
        try {
            super.setArguments(arguments);
        } catch (Exception e) {
            if (getArguments() != null) {
                getArguments().clear();
                getArguments().putAll(arguments);
            }
        }
    }

    @Override
    public void onResume() {
        // The onViewReady hook runs right after the base onResume().
        super.onResume();
        onViewReady();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observes with getViewLifecycleOwner() as the owner, and checks the network only after the
        // observer is attached.
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        viewModel.getCallbackState()
                .observe(getViewLifecycleOwner(), state -> onConnectionChanged((Boolean) state));
        viewModel.checkNetwork();
    }

    /**
     * Returns null, so onCreateView falls back to getFragmentLayoutId.
     */
    public View createFragmentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    public int getFragmentLayoutId() {
        return 0;
    }

    protected MainFragmentActivity getMainActivity() {
        // The cast fails if the host is not a MainFragmentActivity; the result is null when the
        // fragment is detached.
        return (MainFragmentActivity) getActivity();
    }

    public void hideNoConnection() {
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        try {
            View container = fragmentView.findViewById(R.id.noConnectionContainer);
            // Only a visible banner is animated; a hidden one is left alone.
            if (container != null && container.getVisibility() == View.VISIBLE) {
                Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
                // Fades over 300 ms after a 1500 ms delay, so the banner goes away about 1.8 s
                // after the call. It is set to GONE only when the animation ends.
                animation.setDuration(300L);
                animation.setStartOffset(1500L);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                container.startAnimation(animation);
            }
        } catch (Exception e) {
        }
    }

    public void hideKeyboard() {
        if (rootView != null && getContext() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(
                    rootView.getWindowToken(),
                    0
            );
        }
    }

    protected void goBack() {
        // The back press goes to the activity first; the keyboard is hidden afterwards in every
        // case.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
        hideKeyboard();
    }

    public boolean canGoBack() {
        return false;
    }

    protected void notifyMainActivity() {
        try {
            // Pops through the MainFragmentActivity singleton rather than this fragment's own
            // host, and does nothing when no instance exists; exceptions are only logged.
            if (MainFragmentActivity.getInstance() != null) {
                MainFragmentActivity.getInstance().popBackStackSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing keys give no toolbar and an empty title. This runs from onCreate, before
     * onCreateView applies the values.
     */
    protected void readArguments(Bundle args) {
        showTopToolbar = args.getBoolean("ARGS_SHOULD_SHOW_TOP_TOOLBAR", false);
        toolbarText = args.getString("ARGS_TOP_TOOLBAR_TEXT", "");
    }

    /**
     * Empty hook, called on every onResume after the base call.
     */
    public void onViewReady() {
    }

    public void showSnackbar(View view, String message) {
        // A null view is ignored.
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, message, 0);
            snackbar.show();
        }
    }

    public void showErrorSnackbar(String message) {
        if (rootView != null) {
            Snackbar snackbar = Snackbar.make(rootView, message, 0);
            snackbar.show();
        }
    }

    public void showNoConnectionMessage() {
        View fragmentView = getView();
        if (fragmentView == null) {
            return;
        }
        try {
            View container = fragmentView.findViewById(R.id.noConnectionContainer);
            TextView textView = fragmentView.findViewById(R.id.noConnectionText);
            // Skips the work when the banner is already visible, so the colour transition starts
            // only on a change to offline.
            if (container != null && textView != null && container.getVisibility() != View.VISIBLE) {
                TextViewTypefaceHelper.applyTypeface(App.instance.latoBold, textView);
                textView.setText(App.instance.data.getTranslation().connectionError);
                // Set before the cast below, which requires this background to be a
                // TransitionDrawable; the transition runs over 300 ms.
                container.setBackgroundResource(R.drawable.transition_going_offline_color);
                container.setVisibility(View.VISIBLE);
                ((TransitionDrawable) container.getBackground()).startTransition(300);
            }
        } catch (Exception e) {
        }
    }
}
