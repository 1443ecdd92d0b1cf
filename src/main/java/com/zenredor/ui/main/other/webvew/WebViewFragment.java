/*
 * Shows either a WebView or a PDF view and routes URL loads through the view model. loadUrl shows
 * the progress bar and calls openUrl; LiveData observers then either load a web URL into the
 * WebView or render a File in the PDF view, swapping which view is visible and hiding the progress
 * bar. Page requests go through three runtime-permission launchers: camera and microphone before a
 * WebView PermissionRequest is granted, camera and storage before a stored chooser intent is
 * launched, and storage after a PDF is shown, followed by the view model's uploadFile. The chrome
 * client callbacks and the permission results share state through the pending request, intent,
 * file path and file path callback fields. Any binding access before onCreateView throws
 * UninitializedPropertyAccessException.
 */
package com.zenredor.ui.main.other.webvew;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import at.intros.api.commons.NetworkUtils;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.zenredor.App;
import com.zenredor.ui.main.MainFragmentActivity;

import common.BaseFragment;
import common.FileChooserCallbacks;
import common.PermissionWebChromeClient;
import common.UrlCallback;
import common.UrlWebViewClient;

import app.ui.binding.FragmentWebviewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ToastUtils;
import app.ui.tint.ViewUtils;

/**
 * Fragment that shows a web page or a downloaded PDF document.
 */
public final class WebViewFragment extends BaseFragment implements LinkHandler {

    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreateView; each use checks it and throws UninitializedPropertyAccessException
     * while it is still null.
     */
    private FragmentWebviewBinding binding;
    /**
     * WebView permission request stored by the chrome client until the camera and microphone
     * result arrives, when grantPermissionRequest grants it.
     */
    private PermissionRequest pendingPermissionRequest;
    /**
     * WebView file chooser callback; deliverFileResult and cancelFileChooser each answer it and
     * then clear it, so it is answered at most once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Chooser intent kept from onIntentReady until the upload permission result arrives;
     * onCameraResult then launches it.
     */
    private Intent pendingIntent;
    /**
     * Path reported by the chrome client; deliverFileResult uses it as the chosen file when the
     * chooser result carries no data URI.
     */
    private String pendingFilePath;

    private final ActivityResultLauncher<String[]> onlineSessionLauncher;
    private final Lazy<String> titleText;
    private final Lazy<String> urlText;

    public WebViewFragment() {
        super();

        // The fragment serves as its own ViewModelStoreOwner. One unsynchronized Lazy is shared by
        // the store, extras and factory providers, so all three resolve the same owner.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(new FragmentProvider(this)));
        // Passing null as the extras function makes CreationExtrasProvider use the owner's default
        // creation extras. The view model itself is only created when getViewModel first reads
        // this lazy.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WebViewViewModel.class), new ViewModelStoreProvider(ownerLazy), new CreationExtrasProvider(null, ownerLazy),
                new ViewModelFactoryProvider(this, ownerLazy));

        // LazyKt.lazy without a mode is synchronized, so each argument lookup runs once and later
        // changes to the arguments are not seen.
        this.titleText = LazyKt.lazy(new TitleProvider());
        this.urlText = LazyKt.lazy(new UrlProvider());

        // Activity result launchers have to be registered while the fragment is being created.
        final ActivityResultLauncher<String[]> onlineSessionLaunch = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> WebViewFragment.onOnlineSessionPermissionResult(this, result));
        Intrinsics.checkNotNullExpressionValue(onlineSessionLaunch, "registerForActivityResult(...)");
        this.onlineSessionLauncher = onlineSessionLaunch;
        // Storage permission results go to onUploadPermissionResult, which calls the view model's
        // uploadFile when every needed permission was granted.
        final ActivityResultLauncher<String[]> pdfLaunch = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> WebViewFragment.onUploadPermissionResult(this, result));
        Intrinsics.checkNotNullExpressionValue(pdfLaunch, "registerForActivityResult(...)");
        this.pdfLauncher = pdfLaunch;
        // Camera and storage results go to onCameraResult, which either opens the pending chooser
        // intent or cancels the WebView callback.
        final ActivityResultLauncher<String[]> uploadLaunch = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                result -> WebViewFragment.onCameraResult(this, result));
        Intrinsics.checkNotNullExpressionValue(uploadLaunch, "registerForActivityResult(...)");
        this.uploadLauncher = uploadLaunch;
        // The chooser's activity result goes to onFileChooserResult, which hands the chosen data
        // or a null answer back to the WebView.
        final ActivityResultLauncher<Intent> fileChooserLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> WebViewFragment.onFileChooserResult(this, result));
        Intrinsics.checkNotNullExpressionValue(fileChooserLaunch, "registerForActivityResult(...)");
        this.fileChooserLauncher = fileChooserLaunch;
    }

    private final ActivityResultLauncher<Intent> fileChooserLauncher;

    private final ActivityResultLauncher<String[]> uploadLauncher;

    private final ActivityResultLauncher<String[]> pdfLauncher;

    /**
     * Lazy built by createViewModelLazy; read through getViewModel.
     */
    private final Lazy viewModel;

    public static final class Companion {

        private Companion() {
        }
    }

    private final class TitleProvider extends Lambda<String> implements Function0<String> {
        TitleProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Prefers a non-blank "title" string from the arguments. A missing or blank one, such
            // as "  ", falls back to the generated WebViewFragmentArgs, and with no arguments at
            // all the result is null.
            final Bundle arguments = getArguments();
            String title = null;
            if (arguments != null) {
                final String rawTitle = arguments.getString("title");
                if (rawTitle != null && !StringsKt.isBlank(rawTitle)) {
                    title = rawTitle;
                }
                if (title == null) {
                    title = WebViewFragmentArgs.Companion.fromBundle(arguments).getTitle();
                }
            }
            return title;
        }
    }

    private final class UrlProvider extends Lambda<String> implements Function0<String> {
        UrlProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            // Same lookup as the title, for the "url" key. With no arguments the result is null,
            // and onViewCreated passes that null on to loadUrl.
            final Bundle arguments = getArguments();
            String url = null;
            if (arguments != null) {
                final String rawUrl = arguments.getString("url");
                if (rawUrl != null && !StringsKt.isBlank(rawUrl)) {
                    url = rawUrl;
                }
                if (url == null) {
                    url = WebViewFragmentArgs.Companion.fromBundle(arguments).getUrl();
                }
            }
            return url;
        }
    }

    private static final String[] storagePermissions;
    private static final String[] onlineSessionPermissions;
    private static final String[] uploadPermissions;

    static {
        // Android 13 (API 33) replaced broad external storage permissions with per-media ones, so
        // the storage and upload sets depend on the running SDK level.
        final List<String> storageList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= 33) {
            storageList.add("android.permission.READ_MEDIA_IMAGES");
            storageList.add("android.permission.READ_MEDIA_VIDEO");
            storageList.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            storageList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            storageList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        storagePermissions = storageList.toArray(new String[0]);
        // The online session set is the same on every SDK level: camera and microphone.
        final ArrayList<String> onlineSessionList = new ArrayList<String>();
        onlineSessionList.add("android.permission.CAMERA");
        onlineSessionList.add("android.permission.RECORD_AUDIO");
        onlineSessionPermissions = onlineSessionList.toArray(new String[0]);
        // Upload asks for the camera plus image access on API 33 and above, or for write and read
        // storage below it; on API 30 the array is CAMERA, WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE.
        final List<String> uploadList = CollectionsKt.mutableListOf("android.permission.CAMERA");
        if (Build.VERSION.SDK_INT >= 33) {
            uploadList.add("android.permission.READ_MEDIA_IMAGES");
        } else {
            uploadList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            uploadList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        uploadPermissions = uploadList.toArray(new String[0]);
    }

    /**
     * Grants the stored WebView request only when both camera and microphone were granted. Any
     * denial shows a toast and leaves the screen.
     */
    private static void onOnlineSessionPermissionResult(final WebViewFragment webViewFragment, final Map<String, Boolean> permissions) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNull(permissions);
        if (webViewFragment.hasOnlineSessionPermissions(permissions)) {
            webViewFragment.grantPermissionRequest();
        }
        else {
            webViewFragment.showPermissionDenied();
        }
    }

    /**
     * Launches the chooser intent stored by onIntentReady when camera or storage access was
     * granted; otherwise answers the WebView callback with null.
     */
    private static void onCameraResult(final WebViewFragment webViewFragment, final Map<String, Boolean> permissions) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNull(permissions);
        if (webViewFragment.hasCameraPermissions(permissions)) {
            webViewFragment.fileChooserLauncher.launch(webViewFragment.pendingIntent);
        }
        else {
            webViewFragment.cancelFileChooser();
        }
    }

    /**
     * -1 is Activity.RESULT_OK; any other code, such as a cancelled chooser, answers the WebView
     * with null.
     */
    private static void onFileChooserResult(final WebViewFragment webViewFragment, final ActivityResult result) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        if (result.getResultCode() != -1) {
            webViewFragment.cancelFileChooser();
        }
        else {
            webViewFragment.deliverFileResult(result.getData());
        }
    }

    /**
     * Starts the view model upload only when every storage permission for this SDK level was
     * granted; a denial does nothing further.
     */
    private static void onUploadPermissionResult(final WebViewFragment webViewFragment, final Map<String, Boolean> permissions) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        Intrinsics.checkNotNull(permissions);
        if (webViewFragment.hasUploadPermissions(permissions)) {
            webViewFragment.getViewModel().uploadFile();
        }
    }

    /**
     * The close button always leaves through the activity's back handling and skips the WebView
     * history.
     */
    private static void onBackClick(final WebViewFragment webViewFragment, final View view) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        final ComponentActivity componentActivity = webViewFragment.getActivity();
        if (componentActivity != null) {
            componentActivity.onBackPressed();
        }
    }

    /**
     * The back arrow walks the WebView history first and leaves the screen only when there is no
     * earlier page.
     */
    private static void onBackNavigation(final WebViewFragment webViewFragment, final View view) {
        Intrinsics.checkNotNullParameter(webViewFragment, "this$0");
        final FragmentWebviewBinding binding = webViewFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        if (binding.webView.canGoBack()) {
            final FragmentWebviewBinding binding2 = webViewFragment.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding2.webView.goBack();
        }
        else {
            final ComponentActivity componentActivity = webViewFragment.getActivity();
            if (componentActivity != null) {
                componentActivity.onBackPressed();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final FragmentWebviewBinding inflate = FragmentWebviewBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final ConstraintLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onDestroyView() {
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void handleLinkEvent(final LinkTapEvent linkTapEvent) {
        if (linkTapEvent != null) {
            final String url = linkTapEvent.getLink().getUri();
            final Integer page = linkTapEvent.getLink().getDestPageIdx();
            if (url != null && url.length() > 0) {
                this.loadUrl(url);
            }
            else if (page != null) {
                int i = page;
                final FragmentWebviewBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding.pdfView.jumpTo(i);
            }
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.applyTypeface();
        this.setupClickListeners();
        this.checkNetwork();
        this.setupWebView();
        this.observeViewModel();
        this.loadUrl(this.getUrlText());
    }

    /**
     * Applies the typeface from the App instance's getLatoBold to the toolbar title only.
     */
    private final void applyTypeface() {
        final Typeface typeface = App.Companion.getInstance().getLatoBold();
        final TextView[] views = new TextView[1];
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        views[0] = binding.toolbarTitle;
        TextViewTypefaceHelper.applyTypeface(typeface, views);
    }

    /**
     * Only reports a missing connection, and only when the host is MainFragmentActivity; loading
     * still continues afterwards.
     */
    private final void checkNetwork() {
        if (!NetworkUtils.isNetworkAvailable(this.getContext())) {
            final FragmentActivity activity = getActivity();
            final MainFragmentActivity mainFragmentActivity = activity instanceof MainFragmentActivity ? (MainFragmentActivity) activity : null;
            if (mainFragmentActivity != null) {
                mainFragmentActivity.showNoConnection();
            }
        }
    }

    private final WebView setupWebView() {
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final WebView webView = binding.webView;
        // JavaScript, DOM storage and database storage are enabled for page scripts. Overview mode
        // and the wide viewport fit the page to the screen width. Pinch zoom is on with the
        // on-screen controls hidden, and media may start playing without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setVerticalScrollBarEnabled(true);
        Intrinsics.checkNotNull(webView);
        // The chrome client handles permission and file chooser hooks, and the web client handles
        // URL requests; both need the binding already set.
        this.setupChromeClient(webView);
        this.setupWebViewClient();
        Intrinsics.checkNotNullExpressionValue(webView, "apply(...)");
        return webView;
    }

    private final void setupChromeClient(final WebView webView) {
        // With no context, the WebView is given a null chrome client, so this fragment's
        // permission and chooser hooks are not installed.
        final Context context = this.getContext();
        WebChromeClient webChromeClient = null;
        if (context != null) {
            webChromeClient = new PermissionWebChromeClient(context, (FileChooserCallbacks) new FileChooserCallbacks() {
                @Override
                public void onPermissionRequest(final PermissionRequest permissionRequest) {
                    Intrinsics.checkNotNullParameter(permissionRequest, "request");
                    setPermissionRequest(permissionRequest);
                }

                @Override
                public void onPermissionDenied(final PermissionRequest permissionRequest) {
                    showPermissionDenied();
                }

                @Override
                public void onPathSelected(final String s) {
                    Intrinsics.checkNotNullParameter(s, "path");
                    setPendingFilePath(s);
                }

                @Override
                public void onCallbackReceived(final ValueCallback<Uri[]> valueCallback) {
                    Intrinsics.checkNotNullParameter(valueCallback, "callback");
                    setFilePathCallback(valueCallback);
                }

                @Override
                public void onIntentReady(final Intent intent) {
                    Intrinsics.checkNotNullParameter(intent, "intent");
                    try {
                        setPendingIntent(intent);
                        handleAction(WebViewKind.UPLOAD_IMAGE);
                    }
                    catch (ActivityNotFoundException ex) {
                        final Context context = getContext();
                        if (context != null) {
                            ToastUtils.showToast(context, "Can't open file chooser");
                        }
                    }
                }

                @Override
                public void onOnlineSessionRequested() {
                    handleAction(WebViewKind.ONLINE_SESSION);
                }
            });
        }
        webView.setWebChromeClient(webChromeClient);
    }

    private final void setupWebViewClient() {
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        final WebView webView = binding.webView;
        // URL requests from the web client go through loadUrl, so they show the progress bar and
        // pass through the view model instead of loading directly.
        webView.setWebViewClient(new UrlWebViewClient(new UrlCallback() {
            @Override
            public void onUrlRequested(final String text) {
                Intrinsics.checkNotNullParameter(text, "url");
                loadUrl(text);
            }
        }));
    }

    /**
     * Each observer is bound to the view lifecycle, so updates stop when the view is destroyed and
     * resume for a newly created view.
     */
    private final WebViewViewModel observeViewModel() {
        final WebViewViewModel viewModel = this.getViewModel();
        final LiveData<ContainerModel> container = viewModel.getContainer();
        final LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        final Function1<ContainerModel, Unit> function1 = new Function1<ContainerModel, Unit>() {
            @Override
            public Unit invoke(final ContainerModel containerModel) {
                // A null container passes null theme colors to applyTheme.
                applyTheme(containerModel != null ? containerModel.getThemeColors() : null);
                return Unit.INSTANCE;
            }
        };
        container.observe(lifecycleOwner, new LiveDataObserver(function1));
        final LiveData webUrlLiveData = viewModel.getWebUrl();
        final LifecycleOwner lifecycleOwner2 = this.getViewLifecycleOwner();
        final Function1<String, Unit> function2 = new Function1<String, Unit>() {
            @Override
            public Unit invoke(final String s) {
                final FragmentWebviewBinding binding = WebViewFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // A web URL shows the WebView and hides both the PDF view and the progress bar
                // that loadUrl made visible.
                binding.webView.loadUrl(s);
                final FragmentWebviewBinding binding2 = WebViewFragment.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.webView.setVisibility(View.VISIBLE);
                final FragmentWebviewBinding binding3 = WebViewFragment.this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding3.pdfView.setVisibility(View.GONE);
                final FragmentWebviewBinding binding4 = WebViewFragment.this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding4.progressBar.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        };
        webUrlLiveData.observe(lifecycleOwner2, new LiveDataObserver(function2));
        final LiveData file = viewModel.getFile();
        final LifecycleOwner lifecycleOwner3 = this.getViewLifecycleOwner();
        final Function1<File, Unit> function3 = new Function1<File, Unit>() {
            @Override
            public Unit invoke(final File file) {
                final FragmentWebviewBinding binding = WebViewFragment.this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                final PDFView pdfView = binding.pdfView;
                // The fragment becomes the PDF link handler, so link taps reach handleLinkEvent.
                // Each emitted file also requests the storage permissions, and a grant triggers
                // the view model's uploadFile.
                final PDFView.Configurator configurator = pdfView.fromFile(file);
                configurator.linkHandler(WebViewFragment.this);
                configurator.load();
                handleAction(WebViewKind.PDF_DOWNLOAD);
                final FragmentWebviewBinding binding2 = WebViewFragment.this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding2.webView.setVisibility(View.GONE);
                final FragmentWebviewBinding binding3 = WebViewFragment.this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding3.pdfView.setVisibility(View.VISIBLE);
                final FragmentWebviewBinding binding4 = WebViewFragment.this.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                binding4.progressBar.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        };
        file.observe(lifecycleOwner3, new LiveDataObserver(function3));
        return viewModel;
    }

    private final void setupClickListeners() {
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding.btnClose.setOnClickListener(view -> onBackClick(this, view));
        final FragmentWebviewBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        binding2.backArrow.setOnClickListener(view -> onBackNavigation(this, view));
        final FragmentWebviewBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Sets the toolbar title from the arguments; a null title is passed straight to setText.
        binding3.toolbarTitle.setText((CharSequence) this.getTitleText());
    }

    /**
     * Returns Unit on success, or a Result.Failure that wraps any throwable from showing the
     * progress bar or from openUrl. A failure shows a toast and is not rethrown.
     */
    private final Object loadUrl(final String text) {
        Object unit;
        try {
            final FragmentWebviewBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            this.getViewModel().openUrl(text);
            unit = Unit.INSTANCE;
        }
        catch (Throwable throwable) {
            unit = ResultKt.createFailure(throwable);
        }
        if (unit instanceof Result.Failure) {
            final FragmentWebviewBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            final Context context = binding.webView.getContext();
            if (context != null) {
                ToastUtils.showToast(context, "Error loading web page. Please contact your administrator");
            }
        }
        return unit;
    }

    /**
     * Shows a long toast through the activity's base context, then leaves the screen.
     * MainFragmentActivity pops its back stack through its static instance, and any other activity
     * runs its back handling.
     */
    private final void showPermissionDenied() {
        final ContextWrapper activity = getActivity();
        Toast.makeText(activity != null ? activity.getBaseContext() : null, "Permissions denied!", Toast.LENGTH_LONG).show();
        if (getActivity() instanceof MainFragmentActivity) {
            MainFragmentActivity.getInstance().popBackStackSafely();
        }
        else {
            final ComponentActivity componentActivity = getActivity();
            if (componentActivity != null) {
                componentActivity.onBackPressed();
            }
        }
    }

    private final void setPendingFilePath(final String pendingFilePath) {
        this.pendingFilePath = pendingFilePath;
    }

    private final void setFilePathCallback(final ValueCallback<Uri[]> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    private final void setPermissionRequest(final PermissionRequest pendingPermissionRequest) {
        this.pendingPermissionRequest = pendingPermissionRequest;
    }

    private final void setPendingIntent(final Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * Maps each action to its launcher and permission set; the results arrive later in the
     * matching callbacks registered in the constructor.
     */
    private final void handleAction(final WebViewKind webViewKind) {
        switch (webViewKind) {
            case PDF_DOWNLOAD: {
                this.pdfLauncher.launch(WebViewFragment.storagePermissions);
                break;
            }
            case ONLINE_SESSION: {
                this.onlineSessionLauncher.launch(WebViewFragment.onlineSessionPermissions);
                break;
            }
            case UPLOAD_IMAGE: {
                this.uploadLauncher.launch(WebViewFragment.uploadPermissions);
                break;
            }
            default: {
                break;
            }
        }
    }

    private final boolean hasOnlineSessionPermissions(final Map<String, Boolean> map) {
        // Intrinsics.areEqual treats a missing key as not granted, and both permissions must be
        // true; for example, a map holding only CAMERA=true gives false.
        return Intrinsics.areEqual(map.get("android.permission.CAMERA"), true) && Intrinsics.areEqual(map.get("android.permission.RECORD_AUDIO"), true);
    }

    private final boolean hasUploadPermissions(final Map<String, Boolean> map) {
        // Requires all three media permissions on API 33 and above, or both read and write below
        // it. On API 30, READ granted with WRITE denied gives false.
        if (Build.VERSION.SDK_INT >= 33) {
            if (Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_IMAGES"), true) && Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_VIDEO"), true) && Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_AUDIO"), true)) {
                return true;
            }
        }
        else if (Intrinsics.areEqual(map.get("android.permission.READ_EXTERNAL_STORAGE"), true) && Intrinsics.areEqual(map.get("android.permission.WRITE_EXTERNAL_STORAGE"), true)) {
            return true;
        }
        return false;
    }

    private final boolean hasCameraPermissions(final Map<String, Boolean> map) {
        // The camera alone is enough; otherwise storage access for the SDK level is accepted. With
        // the camera denied but READ_MEDIA_IMAGES granted on API 33, the chooser still opens.
        return Intrinsics.areEqual(map.get("android.permission.CAMERA"), true) || ((Build.VERSION.SDK_INT < 33) ? (Intrinsics.areEqual(map.get("android.permission.READ_EXTERNAL_STORAGE"), true) && Intrinsics.areEqual(map.get("android.permission.WRITE_EXTERNAL_STORAGE"), true)) : Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_IMAGES"), true));
    }

    /**
     * Grants every resource the page asked for when there is at least one. Returns Unit when a
     * request was stored, and null when none was.
     */
    private final Unit grantPermissionRequest() {
        final PermissionRequest pendingPermissionRequest = this.pendingPermissionRequest;
        if (pendingPermissionRequest != null) {
            final String[] resources = pendingPermissionRequest.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            if (resources.length != 0) {
                pendingPermissionRequest.grant(pendingPermissionRequest.getResources());
            }
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Prefers the chooser's data URI, then the stored path, and answers null when neither exists;
     * the callback is cleared afterwards.
     */
    private final void deliverFileResult(final Intent intent) {
        Uri[] uri = null;
        if (intent != null) {
            final String dataString = intent.getDataString();
            final Uri[] array;
            if (dataString != null) {
                final Uri parse = Uri.parse(dataString);
                Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                array = new Uri[] { parse };
            }
            else {
                array = null;
            }
            if (array != null) {
                uri = array;
            }
        }
        if (uri == null) {
            final String pendingFilePath = this.pendingFilePath;
            if (pendingFilePath != null) {
                final Uri parse2 = Uri.parse(pendingFilePath);
                Intrinsics.checkNotNullExpressionValue(parse2, "parse(...)");
                uri = new Uri[] { parse2 };
            }
        }
        final ValueCallback<Uri[]> filePathCallback = this.filePathCallback;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(uri);
        }
        this.filePathCallback = null;
    }

    /**
     * Answering null tells the WebView that no file was chosen; clearing the field stops a second
     * answer.
     */
    private final void cancelFileChooser() {
        final ValueCallback<Uri[]> filePathCallback = this.filePathCallback;
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        this.filePathCallback = null;
    }

    /**
     * Creates or fetches the view model on the first call, through the lazy built in the
     * constructor.
     */
    private final WebViewViewModel getViewModel() {
        return (WebViewViewModel) this.viewModel.getValue();
    }

    private final String getTitleText() {
        return this.titleText.getValue();
    }

    private final String getUrlText() {
        return this.urlText.getValue();
    }

    /**
     * The toolbar background uses the main background color, while the title text and both toolbar
     * icons share the text-and-icon color. Without theme colors, each value passed to
     * parseColorOrDefault is null.
     */
    private final FragmentWebviewBinding applyTheme(final ThemeColors themeColors) {
        final FragmentWebviewBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        String back_ARROW_DEFAULT_COLOR;
        if (themeColors != null) {
            back_ARROW_DEFAULT_COLOR = themeColors.getThemeMainBgColor();
        }
        else {
            back_ARROW_DEFAULT_COLOR = null;
        }
        binding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(back_ARROW_DEFAULT_COLOR));
        String text_DEFAULT_COLOR;
        if (themeColors != null) {
            text_DEFAULT_COLOR = themeColors.getThemeMainTextIconColor();
        }
        else {
            text_DEFAULT_COLOR = null;
        }
        binding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(text_DEFAULT_COLOR));
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainTextIconColor() : null), binding.toolbarBackArrow, binding.toolbarCloseButton);
        return binding;
    }
}
