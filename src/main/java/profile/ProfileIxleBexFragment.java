/*
 * Runs a profile screen where the user picks a sharing level from up to three rows, sees contact
 * details and saves. The constructor sets up a lazily created ProfileIxleBexViewModel for the
 * fragment. onCreateView inflates the binding, and onViewCreated subscribes to six LiveData
 * streams, attaches click handlers and sets the first selection from the arguments. A save runs
 * from the button to showSavingState, then through the save-state stream into saveIxleBex, then
 * through the connection stream into showContent, which may close the screen. Each helper that
 * reads the binding throws while it is still null.
 */
package profile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import at.intros.api.models.IxleBex;
import at.intros.api.models.IxleBexInfo;

import app.ui.binding.IxleBexBinding;

import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.user.ProfileIxleBexViewModel;

import events.grip.ngashow.R;

import java.io.Serializable;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ProfileEditingState;
import com.zenredor.database.entity.container.ThemeColors;

import app.thing.CurrentUser;

import app.ui.tint.StringUtils;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

/**
 * showErrorSnackbar, called in saveIxleBex, is not declared in this class, so it is inherited
 * through HiltFragmentBaseA.
 */
public final class ProfileIxleBexFragment extends HiltFragmentBaseA {

    /**
     * Companion has only its two constructors; the public one ignores its DefaultConstructorMarker
     * argument and calls the private one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreateView. Every view helper reads it and throws
     * UninitializedPropertyAccessException if it runs before then.
     */
    private IxleBexBinding binding;
    /**
     * The Lazy returned by createViewModelLazy; it creates the view model on the first
     * getViewModel call and reuses it after that.
     */
    private final Lazy viewModelLazy;

    /**
     * FragmentProvider returns this fragment, and StoreOwnerProvider casts it to
     * ViewModelStoreOwner. One Lazy of that owner is passed to the store, extras and factory
     * providers, so all three see the same owner. LazyThreadSafetyMode.NONE takes no lock, so the
     * owner must be resolved from one thread only.
     */
    public ProfileIxleBexFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(fragmentProvider));
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileIxleBexViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner), new FactoryProvider(this, owner));
    }

    /**
     * Ignores the clicked view and goes back through MainFragmentActivity's shared instance, while
     * showContent uses requireActivity() instead.
     */
    private static final void onBackClicked(View view) {
        MainFragmentActivity.getInstance().onBackPressed();
    }

    /**
     * The click handlers are static and receive the fragment as an argument; the check rejects a
     * null fragment before the view model call is made.
     */
    private static final void onPrivateClicked(ProfileIxleBexFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        fragment.getViewModel().selectPrivate();
    }

    private static final void onConnectionsClicked(ProfileIxleBexFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        fragment.getViewModel().selectConnectionsOnly();
    }

    private static final void onPublicClicked(ProfileIxleBexFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        fragment.getViewModel().selectPublic();
    }

    /**
     * Save does not call the view model directly: showSavingState first swaps the button for the
     * progress indicator and then starts saveSharing.
     */
    private static final void onSaveClicked(ProfileIxleBexFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        fragment.showSavingState();
    }

    private static final void onTooltipClicked(ProfileIxleBexFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        fragment.showEmailTooltip();
    }

    /**
     * Shown while the container state reports editing as blocked. The phone input is locked and
     * the question button is removed (GONE) until hideLoading.
     */
    private final IxleBexBinding showLoading() {
        IxleBexBinding it = this.binding;
        if (it == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        it.phoneNumber.setEnabled(false);
        it.questionButton.setVisibility(View.GONE);
        return it;
    }

    /**
     * Reverses showLoading: the phone field becomes editable and the question button is shown
     * again.
     */
    private final IxleBexBinding hideLoading() {
        IxleBexBinding it = this.binding;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        it.phoneNumber.setEnabled(true);
        it.questionButton.setVisibility(View.VISIBLE);
        return it;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Every call goes through the same Lazy, so after the first call all callers share one
     * ProfileIxleBexViewModel.
     */
    private final ProfileIxleBexViewModel getViewModel() {
        return (ProfileIxleBexViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Runs on each container-state update. Colors are applied first, even for a null state, in
     * which case every color is whatever parseColorOrDefault returns for null. When the theme has
     * sharing options, they are passed to the view model. If a selection already exists, it is
     * rendered again so row visibility and the check mark follow the new option list.
     */
    private final void applyIxleBexState(ContainerModel state) {
        applyColors(state != null ? state.getThemeColors() : null);
        if (state != null) {
            ThemeColors themeColors = state.getThemeColors();
            if (themeColors != null) {
                List sharingOptions = themeColors.getIxleBexOptions();
                if (sharingOptions != null) {
                    getViewModel().setOptions(sharingOptions);
                    IxleBex ixleBex = (IxleBex) getViewModel().getSharingSelectionLive().getValue();
                    if (ixleBex != null) {
                        Intrinsics.checkNotNull(ixleBex);
                        applySharingUi(ixleBex);
                    }
                }
            }
        }
        // Loading is shown only for a non-null editing state that is blocked. Every other case,
        // including a null state, hides it.
        boolean shouldShowLoading = false;
        if (state != null) {
            ProfileEditingState profileEditingState = state.getProfileEditingState();
            // Boolean.TRUE.equals also counts a null getBlocked() as not blocked, so the controls
            // stay enabled.
            if (profileEditingState != null && Boolean.TRUE.equals(profileEditingState.getBlocked())) {
                shouldShowLoading = true;
            }
        }
        if (shouldShowLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * The progress indicator replaces the save button before the save starts. showContent or the
     * failure branch of saveIxleBex swaps them back.
     */
    private final IxleBexBinding showSavingState() {
        IxleBexBinding ixleBexBinding = this.binding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ixleBexBinding.progress.setVisibility(View.VISIBLE);
        ixleBexBinding.nextButton.setVisibility(View.GONE);
        // saveSharing runs only after the views are swapped, so the progress indicator is already
        // showing when the save-state stream reports a result.
        getViewModel().saveSharing();
        return ixleBexBinding;
    }

    /**
     * Called from the connection-state stream. It always hides the progress indicator and shows
     * the save button again. With shouldClose true it also leaves the screen through the host
     * activity; with false the screen stays open and the button can be used again.
     */
    private final IxleBexBinding showContent(boolean shouldClose) {
        IxleBexBinding it = this.binding;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            it = null;
        }
        it.progress.setVisibility(View.GONE);
        it.nextButton.setVisibility(View.VISIBLE);
        if (shouldClose) {
            requireActivity().onBackPressed();
        }
        return it;
    }

    /**
     * Returns null and shows nothing when the fragment has no context; otherwise it returns Unit.
     * A missing label set or a null tooltip label becomes an empty string, so the tooltip is still
     * shown, anchored on the question button.
     */
    private final Unit showEmailTooltip() {
        String tooltip;
        Context v = getContext();
        if (v != null) {
            Context v2 = v;
            Translation translation = (Translation) getViewModel().getSharingLabels().getValue();
            if (translation != null) {
                tooltip = translation.getEmailTooltipMobile();
            } else {
                tooltip = null;
            }
            if (tooltip == null) {
                tooltip = "";
            }
            IxleBexBinding ixleBexBinding = this.binding;
            if (ixleBexBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                ixleBexBinding = null;
            }
            ImageView questionButton = ixleBexBinding.questionButton;
            Intrinsics.checkNotNullExpressionValue(questionButton, "questionButton");
            ToastUtils.showTooltip(v2, tooltip, questionButton, 0.6f);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Called from the save-state stream. On true it sets a fragment result whose key and bundle
     * entry both use the same constant and hold true, then asks the view model to check the phone
     * number and returns that call's result. On false it hides the progress indicator, shows the
     * save button again, shows a fixed error message and returns Unit.
     */
    private final Object saveIxleBex(boolean isSharingEnabled) {
        if (isSharingEnabled) {
            // The result is set on the parent fragment manager before the connection check, so the
            // parent is told about the update whatever the check returns.
            getParentFragmentManager().setFragmentResult("PROFILE_UPDATED_CONTACT_SHARING_KEY", BundleKt.bundleOf(TuplesKt.to("PROFILE_UPDATED_CONTACT_SHARING_KEY", Boolean.TRUE)));
            ProfileIxleBexViewModel viewModel = getViewModel();
            IxleBexBinding ixleBexBinding = this.binding;
            if (ixleBexBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                ixleBexBinding = null;
            }
            // Only surrounding whitespace is removed: an entry of " 123 " is passed as "123".
            return viewModel.checkConnection(StringsKt.trim((CharSequence) ixleBexBinding.phoneNumber.getText().toString()).toString());
        }
        IxleBexBinding ixleBexBinding2 = this.binding;
        if (ixleBexBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding2 = null;
        }
        ixleBexBinding2.progress.setVisibility(View.GONE);
        IxleBexBinding ixleBexBinding3 = this.binding;
        if (ixleBexBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding3 = null;
        }
        ixleBexBinding3.nextButton.setVisibility(View.VISIBLE);
        showErrorSnackbar("Error on saving data");
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the selection view from scratch. applyVisibility resets the rows, the bottom text
     * is hidden and the save button is disabled. Then applySharingTooltip marks the chosen row and
     * enables the button again. That order matters: running applySharingTooltip before the reset
     * would lose its check mark and enabled state.
     */
    private final IxleBexBinding applySharingUi(IxleBex sharing) {
        ThemeColors themeColors;
        IxleBexBinding ixleBexBinding = this.binding;
        String saveButtonColor = null;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        applyVisibility();
        ixleBexBinding.bottomText.setVisibility(View.INVISIBLE);
        disableSaveButton();
        // If getDrawable returns null, no tint is applied and null is passed on to
        // applySharingTooltip as the row's right drawable.
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_filled, null);
        if (drawable != null) {
            ContainerModel containerModel = (ContainerModel) getViewModel().getContainerState().getValue();
            ViewExtensionsKt.tintDrawable(drawable, StringUtils.parseColorOrDefault((containerModel == null || (themeColors = containerModel.getThemeColors()) == null) ? null : themeColors.getThemePrimaryBgColor()));
        }
        applySharingTooltip(drawable, sharing);
        // The primary shape replaces the grey shape that disableSaveButton set. It is then tinted
        // with the theme's primary background color, the same color used for the check icon.
        ixleBexBinding.nextButton.setBackgroundResource(R.drawable.shape_primary_cornered);
        ContainerModel containerModel2 = (ContainerModel) getViewModel().getContainerState().getValue();
        if (containerModel2 != null) {
            ThemeColors themeColors2 = containerModel2.getThemeColors();
            if (themeColors2 != null) {
                saveButtonColor = themeColors2.getThemePrimaryBgColor();
            }
        }
        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(saveButtonColor), ixleBexBinding.nextButton);
        return ixleBexBinding;
    }

    /**
     * sharing must not be null, because a switch on a null enum throws NullPointerException. Each
     * of the three cases takes the bottom text from the matching tooltip label (null if no label
     * set has arrived) and puts the check icon on the matching row. Any other value marks no row
     * but still shows the bottom text and enables the save button.
     */
    private final IxleBexBinding applySharingTooltip(Drawable drawable, IxleBex sharing) {
        IxleBexBinding ixleBexBinding = this.binding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        switch (sharing) {
            case PRIVATE:
                TextView textView = ixleBexBinding.bottomText;
                Translation translation = (Translation) getViewModel().getSharingLabels().getValue();
                textView.setText(translation != null ? translation.getPrivateTooltip() : null);
                TextView sharingSettingsPrivate = ixleBexBinding.sharingSettingsPrivate;
                Intrinsics.checkNotNullExpressionValue(sharingSettingsPrivate, "sharingSettingsPrivate");
                ViewExtensionsKt.setRightDrawable(sharingSettingsPrivate, drawable);
                break;
            case CONNECTIONS_ONLY:
                TextView textView2 = ixleBexBinding.bottomText;
                Translation translation2 = (Translation) getViewModel().getSharingLabels().getValue();
                textView2.setText(translation2 != null ? translation2.getConnectionsTooltip() : null);
                TextView sharingSettingsConnectionsOnly = ixleBexBinding.sharingSettingsConnectionsOnly;
                Intrinsics.checkNotNullExpressionValue(sharingSettingsConnectionsOnly, "sharingSettingsConnectionsOnly");
                ViewExtensionsKt.setRightDrawable(sharingSettingsConnectionsOnly, drawable);
                break;
            case PUBLIC:
                TextView textView3 = ixleBexBinding.bottomText;
                Translation translation3 = (Translation) getViewModel().getSharingLabels().getValue();
                textView3.setText(translation3 != null ? translation3.getPublicTooltip() : null);
                TextView sharingSettingsPublic = ixleBexBinding.sharingSettingsPublic;
                Intrinsics.checkNotNullExpressionValue(sharingSettingsPublic, "sharingSettingsPublic");
                ViewExtensionsKt.setRightDrawable(sharingSettingsPublic, drawable);
                break;
            default:
                break;
        }
        ixleBexBinding.bottomText.setVisibility(View.VISIBLE);
        ixleBexBinding.nextButton.setEnabled(true);
        return ixleBexBinding;
    }

    /**
     * Maps six theme colors onto the views. Nav background goes to the toolbar; nav text/icon goes
     * to the title and back icon; content background goes to containers, rows and labels. Primary
     * background goes to the dividers, field and row text, row tints and the question icon;
     * content text goes to section labels and the bottom text; primary text goes to the save
     * button text. With colors null, every call gets null and uses parseColorOrDefault's fallback.
     */
    private final IxleBexBinding applyColors(ThemeColors colors) {
        IxleBexBinding ixleBexBinding = this.binding;
        String str = null;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ixleBexBinding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavBgColor() : null));
        ixleBexBinding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), ixleBexBinding.toolbarBack);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeContentBgColor() : null), ixleBexBinding.detailsContainer, ixleBexBinding.sharingSettingsPrivate, ixleBexBinding.sharingSettingsConnectionsOnly, ixleBexBinding.sharingSettingsPublic);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), ixleBexBinding.dividerPhoneNumber, ixleBexBinding.dividerEmail, ixleBexBinding.dividerPrivate, ixleBexBinding.dividerConnectionsOnly);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeContentBgColor() : null), ixleBexBinding.contactDetailsLabel, ixleBexBinding.sharingSettingsLabel, ixleBexBinding.bottomTextContainer, ixleBexBinding.bottomText);
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), ixleBexBinding.phoneNumberLabel, ixleBexBinding.phoneNumber, ixleBexBinding.emailLabel, ixleBexBinding.email, ixleBexBinding.sharingSettingsPrivate, ixleBexBinding.sharingSettingsConnectionsOnly, ixleBexBinding.sharingSettingsPublic);
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeContentTextIconColor() : null), ixleBexBinding.contactDetailsLabel, ixleBexBinding.sharingSettingsLabel, ixleBexBinding.bottomText);
        ViewUtils.setTextTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), ixleBexBinding.sharingSettingsPrivate, ixleBexBinding.sharingSettingsConnectionsOnly, ixleBexBinding.sharingSettingsPublic);
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), ixleBexBinding.questionButton);
        Button button = ixleBexBinding.nextButton;
        if (colors != null) {
            str = colors.getThemePrimaryTextColor();
        }
        button.setTextColor(StringUtils.parseColorOrDefault(str));
        return ixleBexBinding;
    }

    /**
     * Shows only the rows whose option the view model reports, removing the others with GONE. It
     * then calls clearCompoundDrawables on all three rows before applySharingUi marks the current
     * choice.
     */
    private final IxleBexBinding applyVisibility() {
        IxleBexBinding ixleBexBinding = this.binding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ixleBexBinding.sharingSettingsPublic.setVisibility(getViewModel().hasPublicOption() ? View.VISIBLE : View.GONE);
        ixleBexBinding.sharingSettingsConnectionsOnly.setVisibility(getViewModel().hasConnectionOption() ? View.VISIBLE : View.GONE);
        ixleBexBinding.sharingSettingsPrivate.setVisibility(getViewModel().hasPrivateOption() ? View.VISIBLE : View.GONE);
        ViewUtils.clearCompoundDrawables(ixleBexBinding.sharingSettingsPrivate, ixleBexBinding.sharingSettingsPublic, ixleBexBinding.sharingSettingsConnectionsOnly);
        return ixleBexBinding;
    }

    /**
     * Copies nine labels from the translation: toolbar title, two section labels, two field
     * labels, the three rows and the save button. The argument must not be null; the observer
     * checks this before calling. Tooltip labels are not copied here; they are read when needed.
     */
    private final IxleBexBinding applyTranslation(Translation translation) {
        IxleBexBinding ixleBexBinding = this.binding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ixleBexBinding.toolbarTitle.setText(translation.getToolbarProfile());
        ixleBexBinding.sharingSettingsLabel.setText(translation.getVisibility());
        ixleBexBinding.contactDetailsLabel.setText(translation.getContactDetails());
        ixleBexBinding.phoneNumberLabel.setText(translation.getPhoneNumber());
        ixleBexBinding.emailLabel.setText(translation.getEmail());
        ixleBexBinding.sharingSettingsPrivate.setText(translation.getSharingPrivate());
        ixleBexBinding.sharingSettingsConnectionsOnly.setText(translation.getSharingConnections());
        ixleBexBinding.sharingSettingsPublic.setText(translation.getSharingPublic());
        ixleBexBinding.nextButton.setText(translation.getUtilSave());
        return ixleBexBinding;
    }

    /**
     * Attaches six click listeners. Every listener except back passes this fragment to a static
     * handler. onViewCreated calls this after observeViewModel, so all streams are already
     * subscribed when the first click is handled.
     */
    private final IxleBexBinding bindClickListeners() {
        IxleBexBinding ixleBexBinding = this.binding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ixleBexBinding.toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onBackClicked(view);
            }
        });
        ixleBexBinding.sharingSettingsPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onPrivateClicked(ProfileIxleBexFragment.this, view);
            }
        });
        ixleBexBinding.sharingSettingsConnectionsOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onConnectionsClicked(ProfileIxleBexFragment.this, view);
            }
        });
        ixleBexBinding.sharingSettingsPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onPublicClicked(ProfileIxleBexFragment.this, view);
            }
        });
        ixleBexBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onSaveClicked(ProfileIxleBexFragment.this, view);
            }
        });
        ixleBexBinding.questionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ProfileIxleBexFragment.onTooltipClicked(ProfileIxleBexFragment.this, view);
            }
        });
        return ixleBexBinding;
    }

    /**
     * Disables the button, clears any earlier background tint, puts in the grey shape and then
     * tints it with the theme's primary background color. applySharingUi later replaces this shape
     * with the primary one.
     */
    private final Button disableSaveButton() {
        IxleBexBinding ixleBexBinding = this.binding;
        String saveButtonColor = null;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        Button button = ixleBexBinding.nextButton;
        button.setEnabled(false);
        button.setBackgroundTintList(null);
        button.setBackgroundResource(R.drawable.shape_greyish_purple_cornered);
        ContainerModel containerModel = (ContainerModel) getViewModel().getContainerState().getValue();
        if (containerModel != null) {
            ThemeColors themeColors = containerModel.getThemeColors();
            if (themeColors != null) {
                saveButtonColor = themeColors.getThemePrimaryBgColor();
            }
        }
        ViewUtils.setBackgroundTint(StringUtils.parseColorOrDefault(saveButtonColor), button);
        Intrinsics.checkNotNullExpressionValue(button, "apply(...)");
        return button;
    }

    /**
     * Subscribes six streams to the view lifecycle, so updates stop when the view is destroyed and
     * the current value arrives once the view is started. Each callback is wrapped in a
     * FunctionObserver. The labels, connection, save-state and selection values must not be null,
     * because checkNotNull throws on null; container state and user info may be null and are
     * handled further on.
     */
    private final ProfileIxleBexViewModel observeViewModel() {
        ProfileIxleBexViewModel viewModel = getViewModel();
        LiveData it = viewModel.getSharingLabels();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Function1 onTranslation = translation -> {
            Intrinsics.checkNotNull(translation);
            applyTranslation((Translation) translation);
            return Unit.INSTANCE;
        };
        it.observe(viewLifecycleOwner, new FunctionObserver(onTranslation));
        LiveData it2 = viewModel.getContainerState();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Function1 onContainerState = state -> {
            applyIxleBexState((ContainerModel) state);
            return Unit.INSTANCE;
        };
        it2.observe(viewLifecycleOwner2, new FunctionObserver(onContainerState));
        LiveData it3 = viewModel.getSharingInfo();
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Function1 onCurrentUser = currentUser -> {
            applyProfileInfo((CurrentUser) currentUser);
            return Unit.INSTANCE;
        };
        it3.observe(viewLifecycleOwner3, new FunctionObserver(onCurrentUser));
        LiveData it4 = viewModel.getConnectionStateLive();
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        Function1 onConnectionState = shouldClose -> {
            Intrinsics.checkNotNull(shouldClose);
            showContent((Boolean) shouldClose);
            return Unit.INSTANCE;
        };
        it4.observe(viewLifecycleOwner4, new FunctionObserver(onConnectionState));
        LiveData it5 = viewModel.getSaveStateLive();
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        Function1 onSaveState = saved -> {
            Intrinsics.checkNotNull(saved);
            saveIxleBex((Boolean) saved);
            return Unit.INSTANCE;
        };
        it5.observe(viewLifecycleOwner5, new FunctionObserver(onSaveState));
        LiveData it6 = viewModel.getSharingSelectionLive();
        LifecycleOwner viewLifecycleOwner6 = getViewLifecycleOwner();
        Function1 onSharingSelection = sharing -> {
            Intrinsics.checkNotNull(sharing);
            applySharingUi((IxleBex) sharing);
            return Unit.INSTANCE;
        };
        it6.observe(viewLifecycleOwner6, new FunctionObserver(onSharingSelection));
        return viewModel;
    }

    /**
     * Fills in email and phone from the current user and returns Unit. A null user leaves both
     * fields as they were and returns null.
     */
    private final Unit applyProfileInfo(CurrentUser currentUser) {
        Unit result = null;
        if (currentUser != null) {
            IxleBexBinding it = this.binding;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                it = null;
            }
            it.email.setText(currentUser.getEmail());
            IxleBexBinding it2 = this.binding;
            if (it2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                it2 = null;
            }
            it2.phoneNumber.setText(currentUser.getPhoneNumber());
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Inflates without attaching to container, because the framework adds the returned root
     * itself. The binding must be stored here because onViewCreated and every helper read it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        IxleBexBinding ixleBexBinding = IxleBexBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(ixleBexBinding, "inflate(...)");
        this.binding = ixleBexBinding;
        if (ixleBexBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ixleBexBinding = null;
        }
        ConstraintLayout base = ixleBexBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(base, "getRoot(...)");
        return base;
    }

    /**
     * Order: observers first, then click listeners, then the first selection from the arguments. A
     * missing bundle, a missing key or a value that is not an IxleBexInfo all lead to
     * selectSharing(null); a stored IxleBexInfo passes its getIxleBex() value.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Serializable serializable;
        Intrinsics.checkNotNullParameter(view, "view");
        observeViewModel();
        bindClickListeners();
        ProfileIxleBexViewModel viewModel = getViewModel();
        Bundle bundle = getArguments();
        if (bundle != null) {
            serializable = bundle.getSerializable("ARGS_CONTACT_SHARING_INFO");
        } else {
            serializable = null;
        }
        IxleBexInfo info = serializable instanceof IxleBexInfo ? (IxleBexInfo) serializable : null;
        viewModel.selectSharing(info != null ? info.getIxleBex() : null);
    }
}
