/*
 * Shows a downloaded PDF in a screen with a toolbar and a progress bar. Factory.newInstance packs
 * the title, id and URL into the arguments bundle, and lazy fields read them back on first use.
 * The view model is built through StoreGetter, ExtrasGetter and FactoryGetter, which share one
 * owner lazy. After createFragmentView inflates the binding, onViewCreated wires the toolbar,
 * shows progress, observes the view model's file LiveData once and requests storage permissions. A
 * grant of every requested permission triggers downloadTicket; when the LiveData delivers a file,
 * progress hides and the file loads into pdfView.
 */
package pdfview;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.ui.base2.BaseFragment;
import app.ui.binding.TicketPdfFragmentBinding;
import app.ui.tint.LiveDataExtensions;

import com.zenredor.ui.main.other.tickets.TicketWalletViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PdfViewerFragment extends HiltTicketBase {
    /**
     * Set in createFragmentView; every access checks it and throws
     * UninitializedPropertyAccessException while it is still null, so view work must follow
     * inflation.
     */
    private TicketPdfFragmentBinding binding;
    /**
     * Registered during construction because registerForActivityResult must be called before the
     * fragment is created; it is launched later from onViewCreated.
     */
    private final ActivityResultLauncher permissionLauncher;
    private final Lazy viewModel3;
    /**
     * The argument lazies call requireArguments on first access, so they throw
     * IllegalStateException if the fragment has no arguments; a missing string becomes "".
     */
    private final Lazy title;
    private final Lazy argId;
    private final Lazy pdfUrl;

    /**
     * Builds instances carrying the argument bundle that the lazies expect.
     */
    public static final Factory factory = new Factory(null);
    /**
     * Filled in the static initializer by SDK level; hasStoragePermissions checks the same split.
     */
    private static final String[] permissions;

    public PdfViewerFragment() {
        Lazy ownerLazy;

        Lazy titleLazy;
        Lazy argIdLazy;
        Lazy pdfUrlLazy;
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // NONE mode skips locking; the owner is this fragment, via FragmentProvider, resolved once
        // and shared by the three helper functions.
        ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerProvider(fragmentProvider));
        // The view model is created on the first getViewModel call, with store, extras and factory
        // all taken from that one owner.
        this.viewModel3 = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketWalletViewModel.class),
                new StoreGetter(ownerLazy),
                new ExtrasGetter(null, ownerLazy),
                new FactoryGetter(this, ownerLazy));
        titleLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String string = PdfViewerFragment.this.requireArguments().getString("arg_title");
                return string == null ? "" : string;
            }
        });
        this.title = titleLazy;
        argIdLazy = LazyKt.lazy(new Function0<Long>() {
            @Override
            public final Long invoke() {
                // Bundle.getLong returns 0 when arg_id is absent.
                return PdfViewerFragment.this.requireArguments().getLong("arg_id");
            }
        });
        this.argId = argIdLazy;
        pdfUrlLazy = LazyKt.lazy(new Function0<String>() {
            @Override
            public final String invoke() {
                String string = PdfViewerFragment.this.requireArguments().getString("arg_pdf_url");
                return string == null ? "" : string;
            }
        });
        this.pdfUrl = pdfUrlLazy;
        // The result map has permission names as keys and, as values, whether each permission was
        // granted.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback() {
            @Override
            public final void onActivityResult(Object obj) {
                PdfViewerFragment.onPermissionResult(PdfViewerFragment.this, (Map) obj);
            }
        });
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.permissionLauncher = launcher;
    }

    /**
     * Returns true only if every permission requested for the running SDK maps to TRUE; a missing
     * key or a false value fails. Example: on SDK 34 with images and video granted but audio
     * denied, the third check fails and the result is false.
     */
    private final boolean hasStoragePermissions(Map map) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_IMAGES"), Boolean.TRUE) && Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_VIDEO"), Boolean.TRUE) && Intrinsics.areEqual(map.get("android.permission.READ_MEDIA_AUDIO"), Boolean.TRUE)) {
                return true;
            }
        } else if (Intrinsics.areEqual(map.get("android.permission.READ_EXTERNAL_STORAGE"), Boolean.TRUE) && Intrinsics.areEqual(map.get("android.permission.WRITE_EXTERNAL_STORAGE"), Boolean.TRUE)) {
            return true;
        }
        return false;
    }

    private final long getArgId() {
        return ((Number) this.argId.getValue()).longValue();
    }

    private final String getPdfUrl() {
        return (String) this.pdfUrl.getValue();
    }

    private final TicketWalletViewModel getViewModel() {
        return (TicketWalletViewModel) this.viewModel3.getValue();
    }

    private final String getTitle() {
        return (String) this.title.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Touching the view model here creates it if no earlier call has.
        TicketWalletViewModel viewModel = getViewModel();
        LiveData bitmap = viewModel.getBitmap();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // Once the PDF file is available, hide the progress and show the document
        LiveDataExtensions.observeOnce(bitmap, viewLifecycleOwner, new Function1() {
            // The binding checks throw if the callback runs before createFragmentView has assigned
            // the binding.
            public final void invoke(File it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TicketPdfFragmentBinding ticketPdfFragmentBinding = PdfViewerFragment.this.binding;
                TicketPdfFragmentBinding ticketPdfFragmentBinding2 = null;
                if (ticketPdfFragmentBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    ticketPdfFragmentBinding = null;
                }
                ticketPdfFragmentBinding.ticketPdfProgress.setVisibility(View.GONE);
                TicketPdfFragmentBinding ticketPdfFragmentBinding3 = PdfViewerFragment.this.binding;
                if (ticketPdfFragmentBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    ticketPdfFragmentBinding2 = ticketPdfFragmentBinding3;
                }
                ticketPdfFragmentBinding2.pdfView.fromFile(it).load();
            }

            @Override
            public Object invoke(Object obj) {
                invoke((File) obj);
                return Unit.INSTANCE;
            }
        });

        TicketPdfFragmentBinding ticketPdfFragmentBinding = this.binding;
        TicketPdfFragmentBinding ticketPdfFragmentBinding2 = null;
        if (ticketPdfFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ticketPdfFragmentBinding = null;
        }
        // Back arrow clicks are routed to onBackClicked.
        ticketPdfFragmentBinding.toolbar.toolbarBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                PdfViewerFragment.onBackClicked(PdfViewerFragment.this, view2);
            }
        });
        TicketPdfFragmentBinding ticketPdfFragmentBinding3 = this.binding;
        if (ticketPdfFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ticketPdfFragmentBinding3 = null;
        }
        // getTitle yields "" when arg_title was absent.
        ticketPdfFragmentBinding3.toolbar.toolbarTitle.setText(getTitle());
        TicketPdfFragmentBinding ticketPdfFragmentBinding4 = this.binding;
        if (ticketPdfFragmentBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            ticketPdfFragmentBinding2 = ticketPdfFragmentBinding4;
        }
        // The bar stays shown until the observer receives a file.
        ticketPdfFragmentBinding2.ticketPdfProgress.setVisibility(View.VISIBLE);
        // The grant result arrives in onPermissionResult, the only place in this class that calls
        // downloadTicket.
        this.permissionLauncher.launch(permissions);
    }

    /**
     * Passes back to the host activity; does nothing when getActivity returns null because the
     * fragment is detached.
     */
    private static final void onBackClicked(PdfViewerFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ComponentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * Starts the download with the argument id and URL only when hasStoragePermissions passes; on
     * denial no download is started.
     */
    private static final void onPermissionResult(PdfViewerFragment fragment, Map map) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws NullPointerException if the launcher ever delivers a null map.
        Intrinsics.checkNotNull(map);
        if (fragment.hasStoragePermissions(map)) {
            fragment.getViewModel().downloadTicket(fragment.getArgId(), fragment.getPdfUrl());
        }
    }

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        TicketPdfFragmentBinding inflate = TicketPdfFragmentBinding.inflate(inflater, viewGroup, false);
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

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * title is checked for null; pdfUrl may be null, which the pdfUrl lazy reads back as "",
         * and id is stored as given.
         */
        public final Fragment newInstance(String title, long id, String pdfUrl) {
            Intrinsics.checkNotNullParameter(title, "title");
            BaseFragment pdfViewerFragment = new PdfViewerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", title);
            bundle.putLong("arg_id", id);
            bundle.putString("arg_pdf_url", pdfUrl);
            pdfViewerFragment.setArguments(bundle);
            return pdfViewerFragment;
        }
    }

    static {
        // On SDK 33 and later the three media read permissions are requested; below that, write
        // and read external storage.
        ArrayList arrayList = new ArrayList();
        if (Build.VERSION.SDK_INT >= 33) {
            arrayList.add("android.permission.READ_MEDIA_IMAGES");
            arrayList.add("android.permission.READ_MEDIA_VIDEO");
            arrayList.add("android.permission.READ_MEDIA_AUDIO");
        } else {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        // toArray with a zero-length array returns a String array sized to the list.
        permissions = (String[]) arrayList.toArray(new String[0]);
    }
}
