/*
 * Shows a full-screen match dialog for one user, read from the arguments under BUNDLE_USER, and
 * lets the person send a message, request a meeting or keep swiping. The constructor builds a lazy
 * SwipeMatchDialogViewModel from provider objects that all share one lazily resolved store owner,
 * the dialog itself. onCreateView inflates and stores the Analytics binding, and every view method
 * reads it through getBinding, so they can only run after that. onViewCreated styles the views,
 * subscribes to four view-model streams, attaches click handlers and then asks the view model to
 * check the meeting limit for the user. The four streams theme the layout, fill in texts, hide or
 * show buttons and toast the pending-meeting limit.
 */
package app.swipe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;

import at.intros.api.models.User;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.menu.swipe.SwipeMatchDialogViewModel;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ProfileEditingState;
import com.zenredor.database.entity.container.ThemeColors;

import databinding.Analytics;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.meeting.picker.CreateMeetingFragment;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewUtils;

public final class SwipeMatchDialog extends HiltSupportFragmentBase {

    /**
     * Read only through getViewModel. The first read, in onViewCreated, is what creates or fetches
     * the view model.
     */
    private final Lazy viewModelLazy;
    /**
     * Computed once on first use and then cached. A null result is cached too, so a dialog opened
     * without a User under BUNDLE_USER keeps a null user for its whole life.
     */
    private final Lazy userLazy;

    public static final Companion Companion = new Companion(null);

    public SwipeMatchDialog() {
        final FragmentProvider fragmentProvider = new FragmentProvider(this);
        // With mode NONE the owner is computed once without locking. The same Lazy is handed to
        // the store, extras and factory providers, so all three resolve the same owner.
        Lazy lazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
                new ViewModelStoreOwnerProvider(fragmentProvider)
        );
        // CreationExtrasProvider gets a null producer, so the extras always come from the owner's
        // defaults, or Empty when the owner has none.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SwipeMatchDialogViewModel.class),
                new ViewModelStoreProvider(lazy),
                new CreationExtrasProvider(null, lazy),
                new ViewModelFactoryProvider(this, lazy)
        );

        // Reads the matched user from the fragment arguments.
        final class UserLookup extends Lambda<User> implements Function0<User> {
            UserLookup() {
                super(0);
            }

            @Override
            public final User invoke() {
                Bundle bundle = SwipeMatchDialog.this.getArguments();
                // Missing arguments, a missing key, or a value that is not a User all give null.
                Serializable serializable = bundle != null ? bundle.getSerializable("BUNDLE_USER") : null;
                return serializable instanceof User ? (User) serializable : null;
            }
        }
        this.userLazy = LazyKt.lazy(new UserLookup());
    }

    /**
     * Public and mutable, so code outside the class can replace it. Every view method uses
     * whatever binding it holds at the time of the call.
     */
    public Analytics binding;

    /**
     * These static forwarders are what the observer classes in observeViewModel call to reach the
     * private view methods.
     */
    public static final Analytics applyThemeTo(SwipeMatchDialog swipeMatchDialog, ThemeColors themeColors) {
        return swipeMatchDialog.applyTheme(themeColors);
    }

    public static final void onPendingLimit(SwipeMatchDialog swipeMatchDialog, int limit) {
        swipeMatchDialog.showPendingLimit(limit);
    }

    public static final Analytics onMeetingRequestAvailable(SwipeMatchDialog swipeMatchDialog) {
        return swipeMatchDialog.showRequestMeetingButton();
    }

    public static final Analytics bindTranslationTo(SwipeMatchDialog swipeMatchDialog, Translation translation) {
        return swipeMatchDialog.bindTranslation(translation);
    }

    /**
     * This holds only the binding stored by onCreateView, and nothing is set before that.
     */
    public final Analytics getBinding() {
        Analytics current = this.binding;
        if (current != null) {
            return current;
        }
        // Reading before onCreateView has stored a binding throws here, so the return after this
        // call is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    private final User getUser() {
        return (User)this.userLazy.getValue();
    }

    private final SwipeMatchDialogViewModel getViewModel() {
        return (SwipeMatchDialogViewModel)this.viewModelLazy.getValue();
    }

    /**
     * The style is set in onCreate, which runs before onCreateView builds any views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(
                2,
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // false keeps the root detached; the container only supplies layout parameters, and the
        // fragment attaches the returned root itself.
        Analytics inflated = Analytics.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        // The binding must be stored before the next line, because getBinding throws while the
        // field is empty.
        this.setBinding(inflated);
        LinearLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * A null argument throws, so this setter can never clear the field.
     */
    public final void setBinding(Analytics binding) {
        Intrinsics.checkNotNullParameter(binding, "<set-?>");
        this.binding = binding;
    }

    /**
     * applyStyles, observeViewModel and bindClickListeners all need the binding from onCreateView.
     * The observers use the view lifecycle owner, so they stop when the view is destroyed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.applyStyles();
        this.observeViewModel();
        this.bindClickListeners();
        SwipeMatchDialogViewModel vm = this.getViewModel();
        User u = this.getUser();
        // When no user was passed, the view model receives a null id.
        vm.checkMeetingLimit(u != null ? u.getId() : null);
    }

    /**
     * Replaces the inherited show with a manual transaction that adds this fragment under the
     * given tag.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, "manager");
        // Failures while adding the dialog are swallowed.
        try {
            Result.Companion companion = Result.Companion;
            // commitAllowingStateLoss does not throw when the host has already saved its state,
            // but this add is then lost if that saved state is restored.
            FragmentTransaction t = manager.beginTransaction();
            t.add(this, tag);
            t.commitAllowingStateLoss();
        } catch (Throwable throwable) {
            Result.Companion companion = Result.Companion;
            ResultKt.createFailure(throwable);
        }
    }

    /**
     * Maps theme fields onto the views. The main background colours the root. The main text and
     * icon colour goes to the texts, the hint, the icon and the outline. The primary background
     * tints the two filled buttons and colours the keep-swiping button's tint and text. The
     * primary text colour goes to the filled buttons' text. A null theme passes null for every
     * colour, so each view gets whatever fallback parseColorOrDefault returns.
     */
    private final Analytics applyTheme(ThemeColors theme) {
        Analytics binding = this.getBinding();
        binding.getRoot().setBackgroundColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainBgColor() : null));
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), binding.congratulationsText, binding.mutualInterestText, binding.messageInput);
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), binding.iconView);
        binding.messageInput.setHintTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null));
        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null), binding.sendMessageButton, binding.requestMeetingButton);
        ViewUtils.setButtonTint(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null), binding.keepSwipingButton);
        ViewUtils.setButtonTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryTextColor() : null), binding.sendMessageButton, binding.requestMeetingButton);
        binding.keepSwipingButton.setTextColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null));
        ViewUtils.setStrokeColor(StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null), binding.outlineView);
        return binding;
    }

    private final void showPendingLimit(int limit) {
        // The request button is hidden first, even when no translation is loaded yet and no toast
        // follows.
        this.getBinding().requestMeetingButton.setVisibility(View.GONE);
        Translation t = (Translation) this.getViewModel().getDictionaryLiveData().getValue();
        if (t != null) {
            String string = t.getPendingMeetingLimitReached();
            // The case-sensitive replacement swaps every [limit] for the number. For example, a
            // limit of 3 turns "Limit [limit] reached" into "Limit 3 reached".
            String message = string == null ? null : StringsKt.replace(string, "[limit]", String.valueOf(limit), false);
            if (message == null) {
                return;
            }
            // A toast is shown only when getActivity() returns an activity.
            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                ToastUtils.show(activity, message);
            }
        }
    }

    private final Analytics showRequestMeetingButton() {
        Analytics current = this.getBinding();
        // Shows the button again after showPendingLimit may have hidden it. This runs on each
        // getMessageShown emission.
        current.requestMeetingButton.setVisibility(View.VISIBLE);
        return current;
    }

    /**
     * With no user, returns null and does not navigate. Otherwise it opens CreateMeetingFragment
     * with the user under "user" and "reschedule" set to false, then returns Unit.
     */
    private final Unit openCreateMeeting() {
        User u = this.getUser();
        Unit result;
        if (u != null) {
            CreateMeetingFragment fragment = new CreateMeetingFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", u);
            bundle.putBoolean("reschedule", false);
            fragment.setArguments(bundle);
            // Navigation goes through the MainFragmentActivity instance returned by getInstance,
            // not through this dialog's own host activity.
            MainFragmentActivity.getInstance().addFragment(fragment, fragment.getArguments(), CreateMeetingFragment.class.getName(), "Right", "Right");
            result = Unit.INSTANCE;
        } else {
            result = null;
        }
        return result;
    }

    private final Analytics applyStyles() {
        Analytics binding = this.getBinding();
        App.Companion app = App.Companion;
        // Two typefaces from the App instance are used: the first for the heading and all three
        // buttons, the second for the interest text and the message input.
        TextViewTypefaceHelper.applyTypeface(app.getInstance().getLatoBold(), binding.congratulationsText, binding.sendMessageButton, binding.keepSwipingButton, binding.requestMeetingButton);
        TextViewTypefaceHelper.applyTypeface(app.getInstance().getLatoRegular(), binding.mutualInterestText, binding.messageInput);
        return binding;
    }

    /**
     * When a user exists, the four labels are set. The user's name then fills the <NAME>
     * templates; for example, name N turns "Say hi to <NAME>" into "Say hi to N". With no user or
     * no name, an unknown-error toast is shown instead. So a user without a name gets the four
     * labels and also the error toast.
     */
    private final Analytics bindTranslation(Translation t) {
        Analytics binding = this.getBinding();
        User u = this.getUser();
        if (u != null) {
            binding.congratulationsText.setText(t.getMatchCongratulationsText());
            binding.keepSwipingButton.setText(t.getMatchKeepSwipingButtonTitle());
            binding.sendMessageButton.setText(t.getMatchSendMessageButtonTitle());
            binding.requestMeetingButton.setText(t.matchMutualRequestButton);
            String string = u.getName();
            Unit u3;
            if (string != null) {
                binding.mutualInterestText.setText(StringsKt.replace(t.getMatchMutualInterestText(), "<NAME>", string, false));
                binding.messageInput.setText(StringsKt.replace(t.getMatchHandshakeMsgFallback(), "<NAME>", string, false));
                u3 = Unit.INSTANCE;
            } else {
                u3 = null;
            }
            if (u3 != null) {
                return binding;
            }
        }
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ToastUtils.show(activity, t.getErrorUnknownError());
        }
        return binding;
    }

    private final Analytics bindClickListeners() {
        Analytics binding = this.getBinding();
        binding.requestMeetingButton.setOnClickListener(view -> onMutualRequestClick(this, view));
        binding.keepSwipingButton.setOnClickListener(view -> onKeepSwipingClick(this, view));
        // The send handler captures this binding instance, so it reads the message input of the
        // view it was attached to.
        binding.sendMessageButton.setOnClickListener(view -> onSendMessageClick(this, binding, view));
        return binding;
    }

    private static final void onMutualRequestClick(SwipeMatchDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // The create-meeting screen opens before dismiss runs. With no user, only dismiss runs.
        dialog.openCreateMeeting();
        dialog.dismiss();
    }

    private static final void onKeepSwipingClick(SwipeMatchDialog dialog, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    private static final void onSendMessageClick(SwipeMatchDialog dialog, Analytics binding, View v) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        SwipeMatchDialogViewModel vm = dialog.getViewModel();
        User u = dialog.getUser();
        // The text is read at click time. A null user id is still passed on, and the dialog is
        // dismissed after sendMessage returns.
        vm.sendMessage(u != null ? u.getId() : null, binding.messageInput.getText().toString());
        dialog.dismiss();
    }

    private final SwipeMatchDialogViewModel observeViewModel() {
        SwipeMatchDialogViewModel vm = this.getViewModel();

        // Each container update re-themes the dialog. The send button is shown only when
        // chatPermission is exactly Boolean.TRUE; a null model, null editing state, or a null or
        // false permission hides it.
        final class OnStateChanged extends Lambda implements Function1 {
            OnStateChanged() {
                super(1);
            }

            public final void handle(ContainerModel model) {
                SwipeMatchDialog.applyThemeTo(SwipeMatchDialog.this, model != null ? model.getThemeColors() : null);
                View sendButton = SwipeMatchDialog.this.getBinding().sendMessageButton;
                ProfileEditingState state;
                boolean enabled;
                if (model != null && (state = model.getProfileEditingState()) != null) {
                    enabled = Intrinsics.areEqual(state.getChatPermission(), Boolean.TRUE);
                } else {
                    enabled = false;
                }
                sendButton.setVisibility(!enabled ? View.GONE : View.VISIBLE);
            }

            @Override
            public Object invoke(Object value) {
                handle((ContainerModel) value);
                return Unit.INSTANCE;
            }
        }

        // Each new translation rebinds all texts, so the error toast appears again on every update
        // while the user or name is missing.
        final class OnTranslationChanged extends Lambda implements Function1 {
            OnTranslationChanged() {
                super(1);
            }

            public final void handle(Translation translation) {
                SwipeMatchDialog.bindTranslationTo(SwipeMatchDialog.this, translation);
            }

            @Override
            public Object invoke(Object value) {
                handle((Translation) value);
                return Unit.INSTANCE;
            }
        }

        // Each pending-limit value hides the request button and, when a translation is loaded,
        // shows the limit toast.
        final class OnLimitChanged extends Lambda implements Function1 {
            OnLimitChanged() {
                super(1);
            }

            public final void handle(Integer limit) {
                SwipeMatchDialog.onPendingLimit(SwipeMatchDialog.this, limit);
            }

            @Override
            public Object invoke(Object value) {
                handle((Integer) value);
                return Unit.INSTANCE;
            }
        }

        // The emitted Unit carries no data; any emission shows the request button.
        final class OnMatchChanged extends Lambda implements Function1 {
            OnMatchChanged() {
                super(1);
            }

            public final void handle(Unit unit) {
                SwipeMatchDialog.onMeetingRequestAvailable(SwipeMatchDialog.this);
            }

            @Override
            public Object invoke(Object value) {
                handle((Unit) value);
                return Unit.INSTANCE;
            }
        }

        // All four observers share the view lifecycle owner, and each is wrapped in a FunctionObserver.
        vm.getContainerLiveData().observe(this.getViewLifecycleOwner(), new FunctionObserver(new OnStateChanged()));
        vm.getDictionaryLiveData().observe(this.getViewLifecycleOwner(), new FunctionObserver(new OnTranslationChanged()));
        vm.getPendingLimit().observe(this.getViewLifecycleOwner(), new FunctionObserver(new OnLimitChanged()));
        vm.getMessageShown().observe(this.getViewLifecycleOwner(), new FunctionObserver(new OnMatchChanged()));
        return vm;
    }

    /**
     * Holds no members; the marker constructor only calls the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
