/*
 * Shows an onboarding step where the user's email and phone are filled in, the phone can be
 * edited, and one of three visibility options (private, public, connections only) is picked.
 * Colors come from the container's theme and labels from a translation dictionary. The binding is
 * created in onCreateView. onViewCreated then fills the step bar, wires the clicks, subscribes to
 * the ViewModel's LiveData streams and asks the ViewModel to load sharing info. Confirming shows a
 * spinner and sends the trimmed phone number. When sharing results arrive, the fragment requests a
 * disabled flag, and a true flag makes the host listener finish onboarding.
 */
package com.zenredor.ui.onboarding.ixleBex;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import at.intros.api.models.IxleBex;

import app.onboarding.OnboardingFinishListener;

import com.zenredor.data.model.Translation;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ProfileEditingState;
import com.zenredor.database.entity.container.ThemeColors;

import databinding.FragmentOnboardingContactSharingBinding;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.thing.CurrentUser;

import app.ui.tint.StringUtils;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

public final class OnboardingIxleBexFragment extends Hilt_OnboardingIxleBexFragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onAttach only when the host context implements OnboardingFinishListener. Otherwise it
     * stays null, and a true disabled flag makes DisabledObserver throw
     * UninitializedPropertyAccessException.
     */
    private OnboardingFinishListener listener;

    /**
     * Builds the ViewModel on its first getValue. getViewModel is its only reader.
     */
    private final Lazy viewModelDelegate;

    /**
     * Set in onCreateView. Every helper reads it behind a check that throws
     * UninitializedPropertyAccessException, so none of them may run before the view is inflated.
     */
    private FragmentOnboardingContactSharingBinding binding;

    public OnboardingIxleBexFragment() {
        // The ViewModel's owner is this fragment itself, because FragmentSupplier returns it. The
        // lazy uses LazyThreadSafetyMode.NONE, so it resolves the owner without locking and should
        // only be read on one thread.
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragmentSupplier));
        // The store, the creation extras and the factory all come from the same owner lazy. With a
        // null extras producer, CreationExtrasProvider uses the owner's default extras.
        // ViewModelFactoryProvider falls back to this fragment's own default factory.
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(OnboardingIxleBexViewModel.class),
                new ViewModelStoreSupplier(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Only a host that implements the listener is kept; any other host leaves listener null.
        if (context instanceof OnboardingFinishListener) {
            this.listener = (OnboardingFinishListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        FragmentOnboardingContactSharingBinding inflate = FragmentOnboardingContactSharingBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order matters. The binding must already exist, and resetProgress reads the ViewModel
        // through getViewModel. Click listeners and observers are in place before any loading is
        // requested.
        resetProgress();
        bindClickListeners();
        observeViewModel();
        // Loading starts only after observeViewModel has subscribed every stream that reflects its
        // results.
        getViewModel().loadSharingInfo();
    }

    /**
     * The cast is needed because the Lazy is untyped. The first call creates the ViewModel, or
     * fetches it from this fragment's ViewModelStore.
     */
    private final OnboardingIxleBexViewModel getViewModel() {
        return (OnboardingIxleBexViewModel) this.viewModelDelegate.getValue();
    }

    private final void selectSharing(IxleBex value) {
        getViewModel().selectSharing(value);
    }

    /**
     * Shows the spinner and hides the confirm button until getSharingResults or getErrorEvent
     * emits; the observers of both streams reverse this. The phone text is trimmed of surrounding
     * whitespace before it is passed on, so " 0612 " becomes "0612".
     */
    private final void saveIxleBex() {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.progress.setVisibility(View.VISIBLE);
        binding.confirmButton.setVisibility(View.GONE);
        getViewModel().updatePhoneNumber(StringsKt.trim(binding.phoneInput.getText().toString()).toString());
        getViewModel().loadSharingOptions();
    }

    /**
     * Applies a new container in three steps: option visibility from the theme, the phone field's
     * enabled state, then all theme colors. A null container leaves option visibility unchanged
     * and keeps the phone field enabled. It also passes null to parseColorOrDefault for every
     * color.
     */
    private final void updateState(ContainerModel container) {
        FragmentOnboardingContactSharingBinding binding;
        ThemeColors themeColors;
        updateOptionVisibility(container != null ? container.getThemeColors() : null);
        FragmentOnboardingContactSharingBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        } else {
            binding = binding2;
        }
        View view = binding.phoneInput;
        boolean z = false;
        if (container != null) {
            ProfileEditingState editingState = container.getProfileEditingState();
            if (editingState != null) {
                // Boolean.TRUE.equals treats a null blocked value as not blocked, so only an
                // explicit true disables the phone input.
                z = Boolean.TRUE.equals(editingState.getBlocked());
            }
        }
        view.setEnabled(!z);
        themeColors = container != null ? container.getThemeColors() : null;
        bindContactData(themeColors);
    }

    /**
     * With no theme or no option list, the three options keep their current visibility. Otherwise
     * each option is shown only if its key is in the list. For example, ["private", "connection"]
     * shows the private and connections options and hides public.
     */
    private final FragmentOnboardingContactSharingBinding updateOptionVisibility(ThemeColors theme) {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        List<String> visibleOptions = theme != null ? theme.getIxleBexOptions() : null;
        if (visibleOptions != null) {
            binding.privateOption.setVisibility(visibleOptions.contains("private") ? View.VISIBLE : View.GONE);
            binding.publicOption.setVisibility(visibleOptions.contains("public") ? View.VISIBLE : View.GONE);
            binding.connectionsOption.setVisibility(visibleOptions.contains("connection") ? View.VISIBLE : View.GONE);
        }
        return binding;
    }

    /**
     * Paints every themed view from four theme strings: main background, main text/icon, content
     * background and primary. Each string goes through StringUtils.parseColorOrDefault, which
     * receives null when there is no theme.
     */
    private final FragmentOnboardingContactSharingBinding bindContactData(ThemeColors theme) {
        String color;
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        View view3 = binding.background;

        color = theme != null ? theme.getThemeMainBgColor() : null;
        view3.setBackgroundColor(StringUtils.parseColorOrDefault(color));

        ViewUtils.setTextColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null),
                binding.title, binding.header, binding.subtitle);

        ViewUtils.setBackgroundColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentBgColor() : null),
                binding.explanation, binding.visibilityTitle, binding.tooltip, binding.optionsCard);

        ViewUtils.setBackgroundColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemeContentBgColor() : null),
                binding.getRoot(), binding.contentContainer);

        // The primary color serves the dividers, the input and option text, the option tints, the
        // confirm button tint and the progress bar.
        ViewUtils.setBackgroundColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null),
                binding.divider1, binding.divider2, binding.divider3, binding.divider4);

        ViewUtils.setTextColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null),
                binding.phoneLabel, binding.phoneInput, binding.emailLabel, binding.emailInput,
                binding.privateOption, binding.connectionsOption, binding.publicOption);

        ViewUtils.setTextTint(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null),
                binding.privateOption, binding.connectionsOption, binding.publicOption);

        ViewUtils.setTextColor(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemeMainTextIconColor() : null),
                binding.explanation, binding.visibilityTitle, binding.tooltip);

        ViewUtils.setBackgroundTint(
                StringUtils.parseColorOrDefault(theme != null ? theme.getThemePrimaryBgColor() : null),
                binding.confirmButton);

        ProgressBar progressBar = binding.progress;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progress");

        color = theme != null ? theme.getThemePrimaryBgColor() : null;
        int int1 = StringUtils.parseColorOrDefault(color);
        ViewExtensionsKt.tintProgressBar(progressBar, int1);
        return binding;
    }

    /**
     * Sets the step progress bar to its maximum, then redraws the selection mark from the
     * ViewModel's current selection.
     */
    private final FragmentOnboardingContactSharingBinding resetProgress() {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.stepProgress.setProgress(binding.stepProgress.getMax());
        updateSharingIcon();
        return binding;
    }

    // Marks the selected sharing option with a check icon tinted in the primary color.
    private final FragmentOnboardingContactSharingBinding updateSharingIcon() {
        // Returns null and touches no view when nothing is selected yet, so the options keep their
        // earlier styling and the tooltip keeps its earlier visibility.
        IxleBex sharing = this.getViewModel().getSelectedSharing().getValue();
        if (sharing == null) return null;

        // Clears all three marks first, so only the selected option ends up with the icon.
        resetOptionStyles();

        // getDrawable may return null. In that case applyOptionIcon sets a null end drawable, so
        // no mark is shown, but the tooltip text still updates.
        Drawable check = ContextCompat.getDrawable(requireContext(), events.grip.ngashow.R.drawable.ic_check_filled);
        if (check != null) {
            ContainerModel container = this.getViewModel().getContainer().getValue();
            ThemeColors theme = container != null ? container.getThemeColors() : null;

            String primaryColor = theme != null ? theme.getThemePrimaryBgColor() : null;
            int int1 = StringUtils.parseColorOrDefault(primaryColor);
            ViewExtensionsKt.tintDrawable(check, int1);
        }
        return applyOptionIcon(check);
    }

    /**
     * Removes every option's compound drawables, shows the tooltip and enables the confirm button.
     * It also gives the button the cornered primary shape, tinted with the primary color read from
     * the container LiveData at call time.
     */
    private final FragmentOnboardingContactSharingBinding resetOptionStyles() {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.privateOption.setCompoundDrawables(null, null, null, null);
        binding.publicOption.setCompoundDrawables(null, null, null, null);
        binding.connectionsOption.setCompoundDrawables(null, null, null, null);

        binding.tooltip.setVisibility(View.VISIBLE);
        binding.confirmButton.setEnabled(true);
        binding.confirmButton.setBackgroundResource(events.grip.ngashow.R.drawable.shape_primary_cornered);

        ContainerModel container = this.getViewModel().getContainer().getValue();
        ThemeColors theme = container != null ? container.getThemeColors() : null;

        String primaryColor = theme != null ? theme.getThemePrimaryBgColor() : null;
        int int1 = StringUtils.parseColorOrDefault(primaryColor);
        ViewUtils.setBackgroundTint(int1, binding.confirmButton);
        return binding;
    }

    /**
     * Puts the drawable at the end of the selected option and sets the tooltip to that option's
     * text from the dictionary LiveData, or to null if no dictionary has arrived. For example,
     * PUBLIC maps through WhenMappings to 2, so publicOption gets the icon and the tooltip shows
     * getPublicTooltip.
     */
    private final FragmentOnboardingContactSharingBinding applyOptionIcon(Drawable drawable) {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        String str = null;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        IxleBex sharing = this.getViewModel().getSelectedSharing().getValue();

        if (sharing != null) {
            // The array holds 0 for any value that WhenMappings does not map. Such a value matches
            // no case, so every option is left without an icon.
            int i = WhenMappings.$SwitchMap$at$intros$api$models$IxleBex[sharing.ordinal()];

            switch (i) {
                case 1: {
                    binding.privateOption.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                    TextView textView = binding.tooltip;
                    Translation translation = this.getViewModel().getDictionary().getValue();
                    str = translation != null ? translation.getPrivateTooltip() : null;
                    textView.setText(str);
                    break;
                }

                case 2: {
                    binding.publicOption.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

                    TextView textView = binding.tooltip;
                    Translation translation = this.getViewModel().getDictionary().getValue();
                    str = translation != null ? translation.getPublicTooltip() : null;
                    textView.setText(str);
                    break;
                }

                case 3: {
                    binding.connectionsOption.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                    TextView textView = binding.tooltip;
                    Translation translation = this.getViewModel().getDictionary().getValue();
                    str = translation != null ? translation.getConnectionsTooltip() : null;
                    textView.setText(str);
                    break;
                }
            }
        }
        return binding;
    }

    /**
     * Requires a non-null dictionary; TranslationObserver checks this before calling.
     */
    private final FragmentOnboardingContactSharingBinding bindTranslations(Translation dictionary) {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.title.setText(dictionary.getContactDetails());

        binding.explanation.setText(dictionary.getContactDetailsExplanationOnboardingMobile());

        binding.phoneLabel.setText(dictionary.getPhoneNumber());

        binding.emailLabel.setText(dictionary.getEmail());

        binding.visibilityTitle.setText(dictionary.getVisibility());
        binding.privateOption.setText(dictionary.getSharingPrivate());
        binding.publicOption.setText(dictionary.getSharingPublic());
        binding.connectionsOption.setText(dictionary.getSharingConnections());

        binding.confirmButton.setText(dictionary.getGdprConsentConfirmationButton());

        binding.title.setText(dictionary.getContactDetails());

        return binding;
    }

    /**
     * Each option click only passes its fixed value to the ViewModel. The check mark moves when
     * getSelectedSharing emits and SelectedSharingObserver calls updateSharingIcon.
     */
    private final FragmentOnboardingContactSharingBinding bindClickListeners() {
        FragmentOnboardingContactSharingBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }

        binding.privateOption.setOnClickListener(v -> onPrivateOptionClick(this, v));

        binding.publicOption.setOnClickListener(v -> onPublicOptionClick(this, v));

        binding.connectionsOption.setOnClickListener(v -> onConnectionsOptionClick(this, v));

        binding.confirmButton.setOnClickListener(v -> onSaveClick(this, v));

        return binding;
    }

    /**
     * Subscribes seven observers, each bound to the view lifecycle owner, so they stop with the
     * view and are added again whenever onViewCreated runs. Each Function1 is wrapped in
     * ObserverWrapper to become a LiveData Observer.
     */
    private final OnboardingIxleBexViewModel observeViewModel() {
        OnboardingIxleBexViewModel model = this.getViewModel();

        LiveData<CurrentUser> currentUserData = model.getCurrentUserInfo();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        final class UserObserver extends Lambda implements Function1 {
            public UserObserver() {
                super(1);
            }

            public final void handle(CurrentUser currentUser) {
                // A null user leaves both inputs as they are. A user with a null email or phone
                // clears that field.
                if (currentUser != null) {
                    FragmentOnboardingContactSharingBinding binding = OnboardingIxleBexFragment.this.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding = null;
                    }
                    String email = currentUser.getEmail();
                    binding.emailInput.setText(email != null ? StringUtils.toEditable(email) : null);

                    FragmentOnboardingContactSharingBinding binding2 = OnboardingIxleBexFragment.this.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        binding2 = null;
                    }
                    String phoneNumber = currentUser.getPhoneNumber();
                    binding2.phoneInput.setText(phoneNumber != null ? StringUtils.toEditable(phoneNumber) : null);
                }
            }

            @Override
            public Object invoke(Object p0) {
                handle((CurrentUser) p0);
                return Unit.INSTANCE;
            }
        }

        UserObserver userObserver = new UserObserver();
        currentUserData.observe(owner, new ObserverWrapper(userObserver));

        final class SharingStateObserver extends Lambda implements Function1 {
            public SharingStateObserver() {
                super(1);
            }

            /**
             * Every container emission reruns updateState, including a null one.
             */
            public final void handle(ContainerModel containerModel) {
                updateState(containerModel);
            }

            @Override
            public Object invoke(Object obj) {
                handle((ContainerModel) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<ContainerModel> containerData = model.getContainer();
        LifecycleOwner containerOwner = getViewLifecycleOwner();
        SharingStateObserver sharingStateObserver = new SharingStateObserver();
        containerData.observe(containerOwner, new ObserverWrapper(sharingStateObserver));

        final class TranslationObserver extends Lambda implements Function1 {
            public TranslationObserver() {
                super(1);
            }

            public final void handle(Translation dictionary) {
                // checkNotNull throws if the dictionary LiveData emits null, since
                // bindTranslations reads every label from the dictionary.
                Intrinsics.checkNotNull(dictionary);
                bindTranslations(dictionary);
            }

            @Override
            public Object invoke(Object obj) {
                handle((Translation) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<Translation> dictionaryData = model.getDictionary();
        LifecycleOwner dictionaryOwner = getViewLifecycleOwner();
        TranslationObserver translationObserver = new TranslationObserver();
        dictionaryData.observe(dictionaryOwner, new ObserverWrapper(translationObserver));

        final class SharingResultObserver extends Lambda implements Function1 {
            public SharingResultObserver() {
                super(1);
            }

            /**
             * Ends the wait started by saveIxleBex. It hides the spinner, shows the confirm button
             * again and requests the disabled flag, whose observer decides whether onboarding
             * finishes. The emitted value itself is not read.
             */
            public final void handle(IxleBex ixleBex) {
                FragmentOnboardingContactSharingBinding binding = OnboardingIxleBexFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.progress.setVisibility(View.GONE);

                FragmentOnboardingContactSharingBinding binding2 = OnboardingIxleBexFragment.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding2 = null;
                }
                binding2.confirmButton.setVisibility(View.VISIBLE);

                getViewModel().loadDisabledFlag();
            }

            @Override
            public Object invoke(Object obj) {
                handle((IxleBex) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<IxleBex> sharingResultsData = model.getSharingResults();
        LifecycleOwner sharingResultsOwner = getViewLifecycleOwner();
        SharingResultObserver sharingResultObserver = new SharingResultObserver();
        sharingResultsData.observe(sharingResultsOwner, new ObserverWrapper(sharingResultObserver));

        final class SelectedSharingObserver extends Lambda implements Function1 {
            public SelectedSharingObserver() {
                super(1);
            }

            public final void handle(IxleBex ixleBex) {
                updateSharingIcon();
            }

            @Override
            public Object invoke(Object obj) {
                handle((IxleBex) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<IxleBex> selectedData = model.getSelectedSharing();
        LifecycleOwner selectedOwner = getViewLifecycleOwner();
        SelectedSharingObserver selectedSharingObserver = new SelectedSharingObserver();
        selectedData.observe(selectedOwner, new ObserverWrapper(selectedSharingObserver));

        final class SavedObserver extends Lambda implements Function1 {
            public SavedObserver() {
                super(1);
            }

            /**
             * Runs on getErrorEvent. It only hides the spinner and shows the confirm button again,
             * so the user can retry. The disabled flag is not requested.
             */
            public final void handle(Unit unit) {
                FragmentOnboardingContactSharingBinding binding = OnboardingIxleBexFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding = null;
                }
                binding.progress.setVisibility(View.GONE);

                FragmentOnboardingContactSharingBinding binding2 = OnboardingIxleBexFragment.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    binding2 = null;
                }
                binding2.confirmButton.setVisibility(View.VISIBLE);
            }

            @Override
            public Object invoke(Object obj) {
                handle((Unit) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<Unit> errorData = model.getErrorEvent();
        LifecycleOwner errorOwner = getViewLifecycleOwner();
        SavedObserver savedObserver = new SavedObserver();
        errorData.observe(errorOwner, new ObserverWrapper(savedObserver));

        final class DisabledObserver extends Lambda implements Function1 {
            public DisabledObserver() {
                super(1);
            }

            /**
             * A false flag does nothing. A true flag calls onFinished on the host listener, which
             * throws if the host did not implement OnboardingFinishListener. A null flag throws at
             * checkNotNull.
             */
            public final void handle(Boolean bool) {
                OnboardingFinishListener onboardingFinishListener;
                Intrinsics.checkNotNull(bool);
                if (bool) {
                    onboardingFinishListener = listener;
                    if (onboardingFinishListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listener");
                        onboardingFinishListener = null;
                    }

                    onboardingFinishListener.onFinished();
                }
            }

            @Override
            public Object invoke(Object obj) {
                handle((Boolean) obj);
                return Unit.INSTANCE;
            }
        }

        LiveData<Boolean> disabledData = model.getDisabledFlag();
        LifecycleOwner disabledOwner = getViewLifecycleOwner();
        DisabledObserver disabledObserver = new DisabledObserver();
        disabledData.observe(disabledOwner, new ObserverWrapper(disabledObserver));

        return model;
    }

    /**
     * These static handlers take the fragment explicitly. Each one maps its view to a fixed
     * IxleBex value.
     */
    private static final void onConnectionsOptionClick(OnboardingIxleBexFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectSharing(IxleBex.CONNECTIONS_ONLY);
    }

    private static final void onPrivateOptionClick(OnboardingIxleBexFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectSharing(IxleBex.PRIVATE);
    }

    private static final void onPublicOptionClick(OnboardingIxleBexFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.selectSharing(IxleBex.PUBLIC);
    }

    /**
     * Confirm button handler; it starts the save through saveIxleBex.
     */
    private static final void onSaveClick(OnboardingIxleBexFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.saveIxleBex();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        private Companion() {
        }
    }

    // Maps each IxleBex value to its case number in applyOptionIcon.
    public abstract static class WhenMappings {
        /**
         * Indexed by ordinal. Each slot holds 1, 2 or 3 for PRIVATE, PUBLIC and CONNECTIONS_ONLY,
         * and 0 for any other value.
         */
        public static final int[] $SwitchMap$at$intros$api$models$IxleBex;

        static {
            // Sized from the enum as it exists at runtime, so any constant the mapping does not
            // name keeps 0.
            int[] mapping = new int[IxleBex.values().length];
            // Each assignment is guarded on its own. If a constant is missing from IxleBex at
            // runtime, the NoSuchFieldError is swallowed and the other mappings still load.
            try {
                mapping[IxleBex.PRIVATE.ordinal()] = 1;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                mapping[IxleBex.PUBLIC.ordinal()] = 2;
            } catch (NoSuchFieldError ignored) {
            }
            try {
                mapping[IxleBex.CONNECTIONS_ONLY.ordinal()] = 3;
            } catch (NoSuchFieldError ignored) {
            }
            $SwitchMap$at$intros$api$models$IxleBex = mapping;
        }
    }

}
