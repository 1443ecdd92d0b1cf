/*
 * Shows and edits the current user's profile form, driven by a lazily created ProfileViewModel
 * whose LiveData streams fill the header, form fields, labels, theme colors, editing lock and
 * contact-sharing row. The constructor creates the view model lazy and registers four
 * activity-result launchers. onViewCreated then styles and wires the views, attaches observers to
 * the view lifecycle and starts loading. Changing the photo runs as a chain: a source dialog, then
 * either a permission request before the camera or the gallery directly, then a square crop, then
 * an upload through the view model. These steps share two pieces of state: the binding field, set
 * when the view is created, and photoUri, set before the camera starts and read when it returns.
 */
package profile;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;

import at.intros.api.models.IxleBex;
import at.intros.api.models.IxleBexInfo;
import at.intros.api.models.postmodels.PostMe;

import app.ui.base2.BaseFragment;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.profile.user.ProfileViewModel;
import com.zenredor.ui.onboarding.OnboardingFlowActivity;

import com.yalantis.ucrop.UCrop;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ProfileEditingState;
import com.zenredor.database.entity.container.ThemeColors;

import databinding.FragmentProfileBinding;

import app.ui.dialog.CustomAlertDialog;

import events.grip.ngashow.R;

import kotlinx.coroutines.Job;

import app.image.ImageLoader;
import app.image.ImageScale;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import app.thing.CurrentUser;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewUtils;

/**
 * Every method that touches binding assumes createFragmentView has already stored it; the fragment
 * result listener, by contrast, is registered in onCreate, before any view exists.
 */
public final class ProfileEditFragment extends HiltFragmentBaseB {
    public static final Companion Companion;
    /**
     * Assigned in createFragmentView and dereferenced without null checks by the setup, observer
     * and click code, so those paths only work while a view is attached.
     */
    private FragmentProfileBinding binding;
    /**
     * Kotlin lazy returned by createViewModelLazy; nothing is created until getProfileViewModel
     * first reads it.
     */
    private final Lazy viewModel$delegate;
    /**
     * Launched with PERMISSIONS by requestPermissions; the granted map goes to
     * onPermissionsResult, which chooses between the camera, a rationale dialog and a denial
     * toast.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * The gallery and camera launchers both end in startCrop, whose intent goes out through
     * cropLauncher; onCropResult then hands the cropped image on to the upload.
     */
    private final ActivityResultLauncher<Intent> galleryLauncher;
    private final ActivityResultLauncher<Intent> cameraLauncher;
    private final ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Content URI of the MediaStore row created by launchCamera; the camera writes the photo
     * there, and onCameraResult reads this field rather than the result intent.
     */
    private Uri photoUri;
    /**
     * Simple class name, computed once in the static block and passed as the tag when the
     * contact-sharing sheet is added.
     */
    private static final String TAG;
    /**
     * Built in the static block: the camera plus the storage or media permissions that
     * hasCameraPermissions later requires, chosen by SDK level.
     */
    private static final String[] PERMISSIONS;

    public ProfileEditFragment() {

        // One view model store owner is shared by the store, extras and factory producers
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(new FragmentProvider(this)));
        // The store, extras and factory producers all read the same ownerLazy, so the view model
        // lives in one owner and takes its defaults from it; the extras producer gets no custom
        // source and so always falls back to that owner's defaults.
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(ProfileViewModel.class),
                new ViewModelStoreOwnerProvider(ownerLazy),
                new CreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy)
        );

        // Launchers are registered in the constructor because the Activity Result API needs
        // registration before the fragment is created; launching one later only fires the intent
        // and routes the result to the static handler.
        ActivityResultLauncher<String[]> permissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                permissions -> onPermissionsResult(this, (Map<String, Boolean>) permissions)
        );
        permissionLauncher = permissionRequest;

        ActivityResultLauncher<Intent> galleryRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onGalleryResult(this, result)
        );
        galleryLauncher = galleryRequest;

        ActivityResultLauncher<Intent> cameraRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(this, result)
        );
        cameraLauncher = cameraRequest;

        // Only this launcher starts the UCrop screen; a successful result reaches parseCropResult
        // and then uploadPhoto.
        ActivityResultLauncher<Intent> cropRequest = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onCropResult(this, result)
        );
        cropLauncher = cropRequest;
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding stored here is what the setup, observers and click handlers read later.
        FragmentProfileBinding inflated = FragmentProfileBinding.inflate(inflater, container, false);
        binding = inflated;

        FrameLayout root = binding.getRoot();
        return root;
    }

    /**
     * Order matters only in that every step needs the binding. The progress view is shown before
     * loading starts; the user observer hides it once a non-null user arrives, or the loading
     * observer hides it when it reports false.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTypefaces();
        setupClickListeners();
        observeViewModel();
        showProgress();
        loadData();
        Activity activity = this.getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Applies to the host activity's window as a whole, not only to this fragment's
                // views.
                window.setSoftInputMode(5);
            }
        }

    }

    /**
     * Registered here rather than in onViewCreated, so the listener is added once per fragment
     * instance and stays across view re-creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registerIxleBexListener();
    }

    /**
     * Starts the two loads and returns at once; their results reach the screen only through the
     * LiveData observers registered just before.
     */
    private final ProfileViewModel loadData() {
        ProfileViewModel viewModel = this.getProfileViewModel();
        viewModel.loadCpfData();
        viewModel.loadIxleBexInfo();
        return viewModel;
    }

    /**
     * Headers, labels, name and toolbar texts get the bold face and the metadata text gets the
     * regular one; the returned helper is not used by the caller.
     */
    private final TextViewTypefaceHelper setupTypefaces() {
        TextViewTypefaceHelper helper = TextViewTypefaceHelper.INSTANCE;
        Typeface boldTypeface = App.Companion.getInstance().getLatoBold();
        TextView[] boldViews = new TextView[]{binding.profileProfileHeaderTv, binding.profileRecommendationsHeaderTv, binding.profileDetailsCompanyTv, binding.profileDetailsHeadlineTv, binding.profileDetailsJobtitleTv, binding.profileDetailsLocationTv, binding.profileDetailsFirstNameTv, binding.profileDetailsLastNameTv, binding.profileDetailsSummaryTv, binding.profileHeadlineTv, binding.profileNameTv, binding.toolbarTitle, binding.qrCodeText};
        TextViewTypefaceHelper.applyTypeface(boldTypeface, boldViews);
        Typeface regularTypeface = App.Companion.getInstance().getLatoRegular();
        TextView[] regularViews = new TextView[]{binding.profileMetadataText};
        TextViewTypefaceHelper.applyTypeface(regularTypeface, regularViews);
        return helper;
    }

    /**
     * Taps on the avatar and the metadata text are later turned off by disableEditing through
     * clickability, not by removing these listeners.
     */
    private final FragmentProfileBinding setupClickListeners() {

        binding.backButton.setOnClickListener((view) -> onBackClick(view) );

        binding.saveButton.setOnClickListener((view) -> onSaveClick(this, view) );

        binding.profileImage.setOnClickListener (view -> onAvatarClick(this, view) );

        binding.qrCodeContainer.setOnClickListener ((view) -> onScanClick(this, view) );

        binding.profileMetadataText.setOnClickListener ((view) -> onOnboardingClick(this, view));

        binding.ixleBexButtonContainer.setOnClickListener((view) -> onIxleBexClick(this, view) );

        binding.questionButton.setOnClickListener ( view -> onInfoClick(this, view) );
        return binding;
    }

    /**
     * Goes through the MainFragmentActivity singleton rather than this fragment's own activity.
     */
    private static final void onBackClick(View view) {
        MainFragmentActivity.getInstance().onBackPressed();
    }

    private static final void onSaveClick(ProfileEditFragment this$0, View it) {
        this$0.saveProfile();
    }

    private static final void onAvatarClick(ProfileEditFragment this$0, View view) {
        this$0.showPhotoSourceDialog();
    }

    private static final void onScanClick(ProfileEditFragment this$0, View view) {
        this$0.openScanner();
    }

    private static final void onOnboardingClick(ProfileEditFragment this$0, View it) {
        this$0.openOnboardingFlow();
    }

    private static final void onIxleBexClick(ProfileEditFragment this$0, View view) {
        this$0.openIxleBexSheet();
    }

    private static final void onInfoClick(ProfileEditFragment this$0, View view) {
        this$0.showContactDetailsInfo();
    }

    /**
     * Every observer is bound to the view lifecycle owner, so it stops with the view, and a new
     * set is attached on the next onViewCreated without piling up.
     */
    private final ProfileViewModel observeViewModel() {
        ProfileViewModel viewModel = this.getProfileViewModel();

        LiveData containerState = viewModel.getContainerState();
        // Container state decides whether editing is locked and which theme colors apply; see
        // updateContentView.
        containerState.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<ContainerModel, Unit>) container -> {
            updateContentView(container);
            return Unit.INSTANCE;
        }));

        LiveData user = viewModel.getCurrentUser();
        // A null user is ignored, which leaves the progress view up; a non-null user fills the
        // header, avatar and form fields and hides the progress view.
        user.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<CurrentUser, Unit>) currentUser -> {
            if (currentUser != null) {
                this.bindUserInfo(currentUser);
                this.loadAvatar(currentUser.getPictureUrl());
                this.bindProfileFields(currentUser);
                String scanId = currentUser.getScanId();
                // The QR code entry is shown only when the user has a scan id; the id is kept as
                // the view tag that openScanner reads back.
                if (scanId != null) {
                    this.bindAvatarTag(scanId);
                }

                this.hideProgress();
            }

            return Unit.INSTANCE;
        }));

        LiveData labels = viewModel.getLabels();
        // Labels fill both the texts and the hints; bindTranslations also reads the current
        // container state for the event name.
        labels.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<Translation, Unit>) translation -> {
            bindTranslations(translation);
            bindHints(translation);
            return Unit.INSTANCE;
        }));

        // A new value here reloads the avatar by itself, without a new user; null shows the
        // placeholder.
        LiveData avatarUrl = viewModel.getProfileEventLive();
        avatarUrl.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<String, Unit>) url -> {
            loadAvatar(url);
            return Unit.INSTANCE;
        }));

        // The emitted value is not read; any emission shows the same translated upload-failure
        // toast.
        LiveData uploadError = viewModel.getUriStateLive();
        uploadError.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<String, Unit>) error -> {
            showUploadError();
            return Unit.INSTANCE;
        }));

        LiveData photoUploading = viewModel.getLoadingLive();
        // This observer and the one at the end both read getLoadingLive, so one value drives the
        // photo spinner and the page progress view together.
        photoUploading.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<Boolean, Unit>) uploading -> {
            // The spinner takes no space while idle.
            binding.photoUploadProgress.setVisibility(uploading ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }));

        LiveData sharingInfo = viewModel.getIxleBexInfoLive();
        // Sharing info goes to bindIxleBex, which hides the row when the level is DISABLED.
        sharingInfo.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<IxleBexInfo, Unit>) info -> {
            bindIxleBex(info);
            return Unit.INSTANCE;
        }));

        LiveData loading = viewModel.getLoadingLive();
        loading.observe(this.getViewLifecycleOwner(), new ObserverAdapter((Function1<Boolean, Unit>) isLoading -> {
            if (isLoading) {
                showProgress();
            } else {
                hideProgress();
            }
            return Unit.INSTANCE;
        }));
        return viewModel;
    }

    /**
     * Each color is parsed from the theme with parseColorOrDefault. When the container or its
     * theme is null, null is passed and the parser's fallback applies to every view alike. Nav
     * colors style the toolbar and section headers, primary colors style the QR code block and
     * edit icon, and main colors style the form background, text and separators.
     */
    private final FragmentProfileBinding applyColors(ThemeColors colors) {
        binding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavBgColor() : null));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), binding.toolbarBackArrow);
        binding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null));
        binding.saveButton.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null));
        binding.qrCodeContainer.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null));
        binding.qrCodeText.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryTextColor() : null));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemePrimaryBgColor() : null), binding.profileImageEditIcon);
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null), binding.menuProfileContainer, binding.profileHeaderLl, binding.ixleBexButtonContainer, binding.profileMetadataText, binding.profileDetailsFirstNameTv, binding.profileDetailsFirstNameEt, binding.profileDetailsLastNameTv, binding.profileDetailsLastNameEt, binding.profileDetailsHeadlineTv, binding.profileDetailsHeadlineEt, binding.profileDetailsJobtitleTv, binding.profileDetailsJobtitleEt, binding.profileDetailsCompanyTv, binding.profileDetailsCompanyEt, binding.profileDetailsLocationTv, binding.profileDetailsLocationEt, binding.profileDetailsSummaryTv, binding.profileDetailsSummaryEt);
        // Separators take the main text color, so the line under each field matches the field
        // text.
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null), binding.profileDetailsFirstNameSeparator, binding.profileDetailsLastNameSeparator, binding.profileDetailsJobtitleSeparator, binding.profileDetailsCompanySeparator, binding.profileDetailsLocationSeparator, binding.profileDetailsSummarySeparator);
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null), binding.profileNameTv, binding.profileHeadlineTv, binding.ixleBexText, binding.ixleBexValue, binding.profileDetailsFirstNameTv, binding.profileDetailsFirstNameEt, binding.profileDetailsLastNameTv, binding.profileDetailsLastNameEt, binding.profileDetailsHeadlineTv, binding.profileDetailsHeadlineEt, binding.profileDetailsJobtitleTv, binding.profileDetailsJobtitleEt, binding.profileDetailsCompanyTv, binding.profileDetailsCompanyEt, binding.profileDetailsLocationTv, binding.profileDetailsLocationEt, binding.profileDetailsSummaryTv, binding.profileDetailsSummaryEt);
        ViewUtils.setEditTextColorAlpha(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null), binding.profileDetailsFirstNameEt, binding.profileDetailsLastNameEt, binding.profileDetailsHeadlineEt, binding.profileDetailsJobtitleEt, binding.profileDetailsCompanyEt, binding.profileDetailsLocationEt, binding.profileDetailsSummaryEt);
        // Section headers reuse the toolbar's nav colors.
        ViewUtils.setBackgroundColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavBgColor() : null), binding.profileRecommendationsHeaderTv, binding.ixleBexHeader, binding.profileProfileHeaderTv);
        ViewUtils.setTextColor(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), binding.profileRecommendationsHeaderTv, binding.profileMetadataText, binding.ixleBexHeader, binding.profileProfileHeaderTv);
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeNavTextIconColor() : null), binding.questionButton);
        ViewUtils.setTextTint(StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null), binding.ixleBexValue);
        return binding;
    }

    /**
     * The request key and the bundle key are the same string. The info is reloaded only when the
     * returned bundle holds true under that key, so a result without the flag changes nothing.
     */
    private final void registerIxleBexListener() {
        FragmentKt.setFragmentResultListener(this, "PROFILE_UPDATED_CONTACT_SHARING_KEY", (Function2<String, Bundle, Unit>) (requestKey, bundle) -> {
            if (bundle.getBoolean("PROFILE_UPDATED_CONTACT_SHARING_KEY", false)) {
                getProfileViewModel().loadIxleBexInfo();
            }
            return Unit.INSTANCE;
        } );
    }

    /**
     * A null container or a null editing state leaves the fields as they were, but colors are
     * still applied, falling back to defaults when the container is null. Only a blocked value of
     * exactly TRUE locks the form; false or null unlocks it.
     */
    private final FragmentProfileBinding updateContentView(ContainerModel container) {
        if (container != null) {
            ProfileEditingState containerPermission = container.getProfileEditingState();
            if (containerPermission != null) {
                if (Boolean.TRUE.equals(containerPermission.getBlocked())) {
                    disableEditing(containerPermission);
                } else {
                    enableEditing();
                }
            }
        }

        applyColors(container != null ? container.getThemeColors() : null);
        return binding;
    }

    /**
     * Locks the seven text fields and the metadata text, stops taps on the avatar and the metadata
     * text, and shows the disabled message with its container-specific text and link.
     */
    private final FragmentProfileBinding disableEditing(ProfileEditingState containerPermission) {
        binding.profileMetadataText.setEnabled(false);
        binding.profileDetailsFirstNameEt.setEnabled(false);
        binding.profileDetailsLastNameEt.setEnabled(false);
        binding.profileDetailsCompanyEt.setEnabled(false);
        binding.profileDetailsHeadlineEt.setEnabled(false);
        binding.profileDetailsJobtitleEt.setEnabled(false);
        binding.profileDetailsLocationEt.setEnabled(false);
        binding.profileDetailsSummaryEt.setEnabled(false);
        binding.profileDetailsSummaryEt.setEnabled(false);

        binding.profileImage.setClickable(false);
        binding.profileMetadataText.setClickable(false);
        binding.profileEditDisabledMessageContainer.setVisibility(View.VISIBLE);
        // The message text and link are rebound on every locked container update.
        bindContainerInfo(containerPermission);
        return binding;
    }

    /**
     * Unlocks the same fields and taps and hides the disabled-message container.
     */
    private final FragmentProfileBinding enableEditing() {
        binding.profileMetadataText.setEnabled(true);
        binding.profileDetailsFirstNameEt.setEnabled(true);
        binding.profileDetailsLastNameEt.setEnabled(true);
        binding.profileDetailsCompanyEt.setEnabled(true);
        binding.profileDetailsHeadlineEt.setEnabled(true);
        binding.profileDetailsJobtitleEt.setEnabled(true);
        binding.profileDetailsLocationEt.setEnabled(true);
        binding.profileDetailsSummaryEt.setEnabled(true);
        binding.profileDetailsSummaryEt.setEnabled(true);

        binding.profileImage.setClickable(true);
        binding.profileMetadataText.setClickable(true);
        binding.profileEditDisabledMessageContainer.setVisibility(View.GONE);
        return binding;
    }

    /**
     * A blank or missing message hides the second message line. The link is bound only when its
     * label is non-blank, and its target URL is read only when it is tapped.
     */
    private final FragmentProfileBinding bindContainerInfo(ProfileEditingState containerPermission) {
        String message = containerPermission.getText();
        if (message != null && !StringsKt.isBlank(message)) {
            binding.profileEditDisabledMessageText2.setText(message);
        } else {
            binding.profileEditDisabledMessageText2.setVisibility(View.GONE);
        }

        String linkText = containerPermission.getLinkLabel();
        if (linkText != null && !StringsKt.isBlank(linkText)) {
            TextView link = binding.profileEditDisabledLink;
            link.setText(linkText);
            // underlined link text
            link.setPaintFlags(8);
            link.setOnClickListener(view -> onContainerLinkClick(containerPermission, this, view));
        }
        return binding;
    }

    /**
     * Opens the container link with an ACTION_VIEW intent; a null or blank URL makes the tap do
     * nothing.
     */
    private static final void onContainerLinkClick(ProfileEditingState containerPermission, ProfileEditFragment this$0, View view) {
        String linkUrl = containerPermission.getLink();
        if (linkUrl != null && !StringsKt.isBlank(linkUrl)) {
            this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(linkUrl)));
        }
    }

    /**
     * Missing names become empty strings around a single space: for example, first name "Jo" with
     * no last name gives "Jo ", and both missing give " ".
     */
    private final FragmentProfileBinding bindUserInfo(CurrentUser user) {
        String firstName = user.getFirstName();
        String namePrefix = firstName != null ? firstName : "";
        String lastName = user.getLastName();
        String fullName = namePrefix + " " + (lastName != null ? lastName : "");
        binding.profileNameTv.setText(fullName);
        binding.profileHeadlineTv.setText(user.getHeadline());
        return binding;
    }

    /**
     * A null URL shows the placeholder drawable instead; both paths use circle scaling.
     */
    private final void loadAvatar(String avatarUrl) {
        Unit loaded;
        if (avatarUrl != null) {
            ImageLoader.loadUrl(binding.profileImage, avatarUrl, ImageScale.CIRCLE, true);
            loaded = Unit.INSTANCE;
        } else {
            loaded = null;
        }

        if (loaded == null) {
            ImageLoader.loadResource(binding.profileImage, R.drawable.ic_image_placeholder, ImageScale.CIRCLE, true);
        }
    }

    private final FragmentProfileBinding bindAvatarTag(String scanId) {
        binding.qrCodeContainer.setTag(scanId);
        binding.qrCodeContainer.setVisibility(View.VISIBLE);
        return binding;
    }

    /**
     * Only non-blank values are written, so a blank or missing value leaves whatever the field
     * already holds, including unsaved edits. Summary paragraphs, when present, are converted from
     * HTML and written after the plain summary, replacing it.
     */
    private final FragmentProfileBinding bindProfileFields(CurrentUser user) {
        String value = user.getFirstName();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsFirstNameEt.setText(user.getFirstName());
        }

        value = user.getLastName();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsLastNameEt.setText(user.getLastName());
        }

        value = user.getJobTitle();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsJobtitleEt.setText(user.getJobTitle());
        }

        value = user.getLocation();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsLocationEt.setText(user.getLocation());
        }

        value = user.getCompanyName();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsCompanyEt.setText(user.getCompanyName());
        }

        value = user.getSummary();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsSummaryEt.setText(user.getSummary());
        }

        value = user.getHeadline();
        if (value != null && !StringsKt.isBlank(value)) {
            binding.profileDetailsHeadlineEt.setText(user.getHeadline());
        }

        List summary = user.getSummaryParagraphs();
        if (summary != null) {
            for (String part : (List<String>) summary) {
                binding.profileDetailsSummaryEt.setText(StringUtils.htmlToSpanned(part));
            }
        }

        return binding;
    }

    /**
     * Labels go one to one onto their views, except the QR text, whose [event_name] placeholder is
     * replaced case-sensitively with the container's display name. For example, "Scan for
     * [event_name]" with "Expo" gives "Scan for Expo".
     */
    private final FragmentProfileBinding bindTranslations(Translation translation) {
        binding.saveButton.setText(translation.getUtilSave());
        binding.profileMetadataText.setText(translation.getProfileMetadataText());
        binding.profileDetailsFirstNameTv.setText(translation.getEditProfileFirstNameLabel());
        binding.profileDetailsLastNameTv.setText(translation.getEditProfileLastNameLabel());
        binding.profileDetailsCompanyTv.setText(translation.getEditProfileCompany());
        binding.profileDetailsSummaryTv.setText(translation.getEditProfileJobCompany());
        binding.profileDetailsLocationTv.setText(translation.getEditProfileLocation());
        binding.profileDetailsJobtitleTv.setText(translation.getEditProfileJobTitle());
        binding.profileDetailsHeadlineTv.setText(translation.getProfileHeadlineTitle());
        binding.profileRecommendationsHeaderTv.setText(translation.getEditProfileRecommendationsHeader());
        binding.profileProfileHeaderTv.setText(translation.getEditProfileBasicInfo());
        binding.toolbarTitle.setText(translation.getToolbarProfile());
        binding.ixleBexHeader.setText(translation.getContactDetailsAndVisibilityHeaderMobile());
        binding.ixleBexText.setText(translation.getContactDetails());
        binding.profileEditDisabledMessageText1.setText(translation.getProfileEditingDisabled());
        TextView qrCodeText = binding.qrCodeText;
        String profileQRCodeText = translation.getProfileQRCodeText();

        // Read straight from the LiveData, so the display name is whatever container is current
        // when the labels arrive; with no container or no name, the placeholder becomes empty.
        ContainerModel containerModel = (ContainerModel) getProfileViewModel().getContainerState().getValue();

        String eventName;
        if (containerModel == null || (eventName = containerModel.getDisplayName()) == null) {
            eventName = "";
        }

        String qrText = StringsKt.replace(profileQRCodeText, "[event_name]", eventName, false);
        qrCodeText.setText(qrText);
        return binding;
    }

    /**
     * Every hinted field shares the same write-here placeholder.
     */
    private final FragmentProfileBinding bindHints(Translation translation) {
        binding.profileDetailsFirstNameEt.setHint(translation.getUtilPlaceholderWriteHere());
        binding.profileDetailsLastNameEt.setHint(translation.getUtilPlaceholderWriteHere());
        binding.profileDetailsJobtitleEt.setHint(translation.getUtilPlaceholderWriteHere());
        binding.profileDetailsCompanyEt.setHint(translation.getUtilPlaceholderWriteHere());
        binding.profileDetailsLocationEt.setHint(translation.getUtilPlaceholderWriteHere());
        binding.profileDetailsSummaryEt.setHint(translation.getUtilPlaceholderWriteHere());
        return binding;
    }

    /**
     * A null URI starts no upload and returns null; otherwise the job from the view model's upload
     * is returned.
     */
    private final Job uploadPhoto(Uri uri) {
        return uri != null ? this.getProfileViewModel().uploadProfileImage(uri) : null;
    }

    /**
     * All requested permissions must be granted to open the camera. Otherwise the camera rationale
     * check decides between explaining again and a plain denial toast.
     */
    private static final void onPermissionsResult(ProfileEditFragment this$0, Map permissions) {
        if (this$0.hasCameraPermissions(permissions)) {
            this$0.launchCamera();
        } else if (this$0.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            this$0.showPermissionRationale();
        } else {
            this$0.showPermissionDenied();
        }
    }

    /**
     * A missing key counts as denied, since Boolean.TRUE.equals(null) is false. For example, on
     * SDK 33 with CAMERA granted but READ_MEDIA_IMAGES denied the result is false; below 33, both
     * external storage permissions must also be granted.
     */
    private final boolean hasCameraPermissions(Map permissions) {
        Object cameraGranted = permissions.get("android.permission.CAMERA");
        Boolean granted = Boolean.TRUE;
        boolean storageGranted;
        if (granted.equals(cameraGranted)) {
            if (Build.VERSION.SDK_INT >= 33) {
                storageGranted = granted.equals(permissions.get("android.permission.READ_MEDIA_IMAGES"));
            } else {
                storageGranted = granted.equals(permissions.get("android.permission.READ_EXTERNAL_STORAGE")) && granted.equals(permissions.get("android.permission.WRITE_EXTERNAL_STORAGE"));
            }

            if (storageGranted) {
                return true;
            }
        }

        return false;
    }

    /**
     * Needs a context; without one, no dialog is built and null is returned. Labels and theme
     * colors are read from the view model at the moment of the call, so before they load the
     * titles are null and the colors fall back to defaults. The camera button goes through the
     * permission request, while the library button opens the picker directly.
     */
    private final CustomAlertDialog showPhotoSourceDialog() {
        Context ctx = this.getContext();
        if (ctx != null) {
            CustomAlertDialog.Builder dialogBuilder = new CustomAlertDialog.Builder(ctx);
            Translation titleLabels = (Translation) getProfileViewModel().getLabels().getValue();
            dialogBuilder.setTitle(titleLabels != null ? titleLabels.getActionSelectSourceTitle() : null);
            Translation cameraLabels = (Translation) getProfileViewModel().getLabels().getValue();
            dialogBuilder.setLeftButton(cameraLabels != null ? cameraLabels.getActionTakeCameraPhotoItemTitle() : null, new CustomAlertDialog.Callback() {
                @Override
                public void onClick() {
                    requestPermissions();
                }
            });
            Translation libraryLabels = (Translation) getProfileViewModel().getLabels().getValue();
            dialogBuilder.setRightButton(libraryLabels != null ? libraryLabels.getActionSelectFromLibraryItemTitle() : null, new CustomAlertDialog.Callback() {
                @Override
                public void onClick() {
                    openGallery();
                }
            });

            ContainerModel backgroundContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors backgroundColors = backgroundContainer != null ? backgroundContainer.getThemeColors() : null;
            Integer backgroundColor = StringUtils.parseColorOrDefault(backgroundColors != null ? backgroundColors.getThemeMainBgColor() : null);
            ContainerModel textContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors textColors = textContainer != null ? textContainer.getThemeColors() : null;
            Integer textColor = StringUtils.parseColorOrDefault(textColors != null ? textColors.getThemeMainTextIconColor() : null);
            ContainerModel accentContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors accentColors = accentContainer != null ? accentContainer.getThemeColors() : null;

            // The three colors are main background, main text and primary background, each read
            // separately from the same container value.
            CustomAlertDialog dialog = dialogBuilder.createAndShow(backgroundColor,
                    textColor,
                    StringUtils.parseColorOrDefault(accentColors != null ? accentColors.getThemePrimaryBgColor() : null)
            );

            return dialog;
        } else {
            return null;
        }
    }

    /**
     * The result comes back through onPermissionsResult, so this request is the only way into
     * launchCamera.
     */
    private final void requestPermissions() {
        permissionLauncher.launch(PERMISSIONS);
    }

    /**
     * A MediaStore image row is inserted first and its URI passed as EXTRA_OUTPUT, so the camera
     * writes into that row. If there is no context or resolver, or the insert returns null,
     * nothing is launched and no message is shown.
     */
    private final void launchCamera() {
        ContentValues values = new ContentValues();
        values.put("title", "New Picture");
        values.put("description", "From your Camera");
        Context context = this.getContext();
        if (context != null) {
            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                // photoUri is replaced on each launch, so only the latest capture can be cropped.
                Uri insertedUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (insertedUri != null) {
                    photoUri = insertedUri;
                    ActivityResultLauncher<Intent> requestLauncher = cameraLauncher;

                    Intent intent = new Intent();
                    intent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, photoUri);

                    requestLauncher.launch(intent);
                }
            }
        }
    }

    /**
     * Uses the document picker filtered to openable images, which is why this path needs no
     * permission request.
     */
    private final void openGallery() {
        ActivityResultLauncher<Intent> requestLauncher = galleryLauncher;

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(android.content.Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");

        requestLauncher.launch(intent);
    }

    /**
     * Only result code -1 with a non-null data URI reaches startCrop; any other result is dropped
     * without a message.
     */
    private static final void onGalleryResult(ProfileEditFragment this$0, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent it = result.getData();
            if (it != null) {
                Uri galleryUri = it.getData();
                if (galleryUri != null) {
                    this$0.startCrop(galleryUri);
                }
            }
        }
    }

    /**
     * Crops photoUri, the row filled by the camera, rather than anything in the result intent.
     */
    private static final void onCameraResult(ProfileEditFragment this$0, ActivityResult result) {
        if (result.getResultCode() == -1) {
            this$0.startCrop(this$0.photoUri);
        }
    }

    /**
     * A successful crop with a result intent passes on to parseCropResult for upload.
     */
    private static final void onCropResult(ProfileEditFragment this$0, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Intent it = result.getData();
            if (it != null) {
                this$0.parseCropResult(it);
            }
        }
    }

    /**
     * The scan id comes from the QR container's tag set by bindAvatarTag; a null or empty tag is
     * passed on as a null ARGS_SCAN_ID.
     */
    private final void openScanner() {
        String tag = (String) binding.qrCodeContainer.getTag();
        String scanId = tag != null && tag.length() > 0 ? tag : null;

        MainFragmentActivity activity = MainFragmentActivity.getInstance();
        BaseFragment f = new ProfileQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARGS_SCAN_ID", scanId);
        f.setArguments(bundle);
        activity.addFragment(f, this.getArguments(), ProfileQrCodeFragment.class.getName(), "Right", "Right");
    }

    // Failures are returned as a result value instead of being thrown
    private final Object startCrop(Uri sourceUri) {
        // Unit means the crop screen was launched and null means the source URI or activity was
        // missing; any throwable also shows the upload-error toast.
        Object result;
        try {
            Unit started = null;
            if (sourceUri != null) {
                FragmentActivity activity = this.getActivity();
                if (activity != null) {
                    UCrop.Options options = new UCrop.Options();
                    ContainerModel firstContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
                    ThemeColors firstColors = firstContainer != null ? firstContainer.getThemeColors() : null;
                    options.setToolbarColor(StringUtils.parseColorOrDefault(firstColors != null ? firstColors.getThemePrimaryBgColor() : null));
                    ContainerModel secondContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
                    ThemeColors secondColors = secondContainer != null ? secondContainer.getThemeColors() : null;
                    options.setStatusBarColor(StringUtils.parseColorOrDefault(secondColors != null ? secondColors.getThemePrimaryBgColor() : null));

                    // Output goes to a fixed temp_photo.jpg under the app's external files dir, so
                    // each crop overwrites the previous one.
                    File externalFilesDir = App.Companion.getInstance().getExternalFilesDir(null);
                    File tempDir = new File(externalFilesDir + File.separator + "temp");
                    if (!tempDir.exists()) {
                        tempDir.mkdirs();
                    }

                    File outputFile = new File(tempDir, "temp_photo.jpg");
                    Uri destinationUri = Uri.fromFile(outputFile);

                    // Square 1:1 crop, scaled down to at most 1000 by 1000 pixels.
                    UCrop crop = UCrop.of(sourceUri, destinationUri)
                            .withAspectRatio(1.0F, 1.0F)
                            .withMaxResultSize(1000, 1000)
                            .withOptions(options);

                    // The crop result comes back through cropLauncher to onCropResult.
                    cropLauncher.launch(crop.getIntent(activity));
                    started = Unit.INSTANCE;
                }
            }

            result = started;
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
            showUploadError();
        }

        return result;
    }

    /**
     * UCrop.getOutput pulls the cropped file URI from the result. A null URI makes uploadPhoto
     * return null, and a throwable is wrapped as a failure value that the caller ignores.
     */
    private final Object parseCropResult(Intent data) {
        Object result;
        try {
            result = this.uploadPhoto(UCrop.getOutput(data));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }

        return result;
    }

    /**
     * The text comes from the app-wide translation, not from the view model's labels.
     */
    private final void showUploadError() {
        ContextWrapper activity = this.getActivity();
        Toast.makeText(activity != null ? activity.getBaseContext() : null, App.Companion.getInstance().getData().getTranslation().getMyProfileImageUploadFailed(), 1).show();
    }

    private final void showPermissionDenied() {
        Toast.makeText(this.getActivity(), "Permission denied", 0).show();
    }

    /**
     * Cancel ends in the denial toast; OK requests the permissions again, which loops back through
     * onPermissionsResult. As in the source dialog, labels and colors are read from the view model
     * at call time, and no dialog appears without an activity.
     */
    private final void showPermissionRationale() {
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(activity);
            builder.setTitle("Permission required");

            builder.setMessage("Please allow Camera Permission to be able to take photo");
            Translation cancelLabels = (Translation) getProfileViewModel().getLabels().getValue();
            builder.setLeftButton(cancelLabels != null ? cancelLabels.utilCancel : null, new CustomAlertDialog.Callback() {
                @Override
                public void onClick() {
                    showPermissionDenied();
                }
            });
            Translation okLabels = (Translation) getProfileViewModel().getLabels().getValue();
            builder.setRightButton(okLabels != null ? okLabels.utilOk : null, new CustomAlertDialog.Callback() {
                @Override
                public void onClick() {
                    requestPermissions();
                }
            });
            builder.setStyle(CustomAlertDialog.Style.EVENT);

            ContainerModel backgroundContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors backgroundColors = backgroundContainer != null ? backgroundContainer.getThemeColors() : null;
            Integer backgroundColor = StringUtils.parseColorOrDefault(backgroundColors != null ? backgroundColors.getThemeMainBgColor() : null);
            ContainerModel textContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors textColors = textContainer != null ? textContainer.getThemeColors() : null;
            Integer textColor = StringUtils.parseColorOrDefault(textColors != null ? textColors.getThemeMainTextIconColor() : null);
            ContainerModel accentContainer = (ContainerModel) getProfileViewModel().getContainerState().getValue();
            ThemeColors accentColors = accentContainer != null ? accentContainer.getThemeColors() : null;
            Integer accentColor = StringUtils.parseColorOrDefault(accentColors != null ? accentColors.getThemePrimaryBgColor() : null);

            builder.createAndShow(backgroundColor, textColor, accentColor);
        }
    }

    private final void showProgress() {
        binding.progressView.setVisibility(View.VISIBLE);
    }

    private final void hideProgress() {
        binding.progressView.setVisibility(View.GONE);
    }

    /**
     * All seven fields are read and sent on every save, changed or not. Each is trimmed first, so
     * "  Jo " becomes "Jo", and only a value that is blank after trimming is replaced.
     */
    private final void saveProfile() {
        ProfileViewModel viewModel = this.getProfileViewModel();
        PostMe me = new PostMe();
        // Blank fields are sent as a non-breaking space
        String firstName = StringsKt.trim(binding.profileDetailsFirstNameEt.getText().toString()).toString();
        me.setFirstName(StringsKt.isBlank(firstName) ? "\u00a0" : firstName);
        String lastName = StringsKt.trim(binding.profileDetailsLastNameEt.getText().toString()).toString();
        me.setLastName(StringsKt.isBlank(lastName) ? "\u00a0" : lastName);
        String headline = StringsKt.trim(binding.profileDetailsHeadlineEt.getText().toString()).toString();
        me.setHeadline(StringsKt.isBlank(headline) ? "\u00a0" : headline);
        String jobTitle = StringsKt.trim(binding.profileDetailsJobtitleEt.getText().toString()).toString();
        me.setJobTitle(StringsKt.isBlank(jobTitle) ? "\u00a0" : jobTitle);
        String companyName = StringsKt.trim(binding.profileDetailsCompanyEt.getText().toString()).toString();
        me.setCompanyName(StringsKt.isBlank(companyName) ? "\u00a0" : companyName);
        String location = StringsKt.trim(binding.profileDetailsLocationEt.getText().toString()).toString();
        me.setLocation(StringsKt.isBlank(location) ? "\u00a0" : location);
        String summary = StringsKt.trim(binding.profileDetailsSummaryEt.getText().toString()).toString();
        me.setSummary(!StringsKt.isBlank(summary) ? summary : "\u00a0");
        // Nothing here shows progress or reads a result; any response is left to the view model.
        viewModel.updateProfile(me);
    }

    /**
     * The extras set ARGS_SHOW_METADATA_ONLY to true and ARGS_SHOW_CONTACT_SHARING to false for
     * the onboarding activity.
     */
    private final void openOnboardingFlow() {
        Intent intent = new Intent(getContext(), OnboardingFlowActivity.class);

        intent.putExtra("ARGS_SHOW_METADATA_ONLY", true);
        intent.putExtra("ARGS_SHOW_CONTACT_SHARING", false);

        startActivity(intent);
    }

    /**
     * Passes the current sharing info, which may be null. registerIxleBexListener reloads
     * it when a result with its key comes back.
     */
    private final Unit openIxleBexSheet() {
        // Without a main activity, nothing opens and null is returned; otherwise the result is
        // Unit.
        MainFragmentActivity it = getMainActivity();
        Unit opened;
        if (it != null) {
            BaseFragment f = new ProfileIxleBexFragment();
            Bundle bundle = new Bundle();
            // The LiveData value is cast to Serializable, so a non-null info object must implement
            // it for the cast to succeed.
            bundle.putSerializable("ARGS_CONTACT_SHARING_INFO", (Serializable) getProfileViewModel().getIxleBexInfoLive().getValue());
            f.setArguments(bundle);
            it.addFragment(f, this.getArguments(), TAG, "Right", "Right");
            opened = Unit.INSTANCE;
        } else {
            opened = null;
        }

        return opened;
    }

    /**
     * Shows the translated explanation as a tooltip anchored to the question button; with no
     * context, nothing shows and null is returned.
     */
    private final Unit showContactDetailsInfo() {
        Context context = this.getContext();
        Unit shown = null;
        if (context != null) {
            String contactDetailsExplanationMobile = App.Companion.getInstance().getData().getTranslation().getContactDetailsExplanationMobile();
            ImageView questionButton = binding.questionButton;
            ToastUtils.showTooltip(context, contactDetailsExplanationMobile, questionButton, 0.6F);
            shown = Unit.INSTANCE;
        }
        return shown;
    }

    /**
     * The row is hidden only for DISABLED. PRIVATE and CONNECTIONS_ONLY get their own labels, and
     * any other level, DISABLED included, gets the public label. A null level keeps the row
     * visible, leaves the text as it was and returns null.
     */
    private final Unit bindIxleBex(IxleBexInfo sharingInfo) {
        binding.ixleBexContainer.setVisibility(sharingInfo.getIxleBex() == IxleBex.DISABLED ? View.GONE : View.VISIBLE);

        IxleBex it = sharingInfo.getIxleBex();
        Unit bound;
        // Checked first because a switch on a null enum throws NullPointerException.
        if (it != null) {
            switch (it) {
                case PRIVATE:
                    binding.ixleBexValue.setText(App.Companion.getInstance().getData().getTranslation().getSharingPrivate());
                    break;
                case CONNECTIONS_ONLY:
                    binding.ixleBexValue.setText(App.Companion.getInstance().getData().getTranslation().getSharingConnections());
                    break;
                default:
                    binding.ixleBexValue.setText(App.Companion.getInstance().getData().getTranslation().getSharingPublic());
            }

            bound = Unit.INSTANCE;
        } else {
            bound = null;
        }

        return bound;
    }

    /**
     * The first call builds or fetches the view model from the shared owner's store; later calls
     * return that same cached instance.
     */
    private final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * PERMISSIONS fixes at class load which set is requested: CAMERA with READ_MEDIA_IMAGES on SDK
     * 33 and up, and CAMERA with both external storage permissions below that, matching what
     * hasCameraPermissions checks.
     */
    static
    {
        Companion = new Companion(null);
        TAG = Reflection.getOrCreateKotlinClass(ProfileEditFragment.class).getSimpleName();

        List<String> permissionList;
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList = Arrays.asList(
                    "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES");
        } else {
            permissionList = Arrays.asList(
                    "android.permission.CAMERA",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
            );
        }
        // Converted to an array because the permission launcher takes String[].
        PERMISSIONS = permissionList.toArray(new String[0]);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }
}
