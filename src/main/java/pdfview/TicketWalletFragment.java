/*
 * Fragment that shows a list of TicketModel entries and opens one when it is tapped. The
 * constructor wires a lazily created view model stored in this fragment. createFragmentView
 * inflates and stores the binding, and onViewCreated needs that binding to style the empty-state
 * text, hook the back arrow, set the title, attach a TicketAdapter and observe the view model's
 * getPdfFile LiveData. Each emitted list goes to showTickets, which switches between the list and
 * the empty-state layout. A tap adds a viewer fragment through the main activity.
 */
package pdfview;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TicketListBinding;

import app.ui.tint.TypefaceExtensions;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.other.tickets.TicketWalletViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.zenredor.database.entity.ticketwall.TicketModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class TicketWalletFragment extends HiltTicketWalletBase {
    public static final Companion Companion = new Companion();

    private TicketListBinding binding;
    /**
     * Resolved on the first getViewModel call, so the view model is created then and not in the
     * constructor.
     */
    private final Lazy viewModelDelegate;

    /**
     * The owner chain starts from this fragment itself. FragmentSupplier yields the fragment,
     * ViewModelStoreOwnerSupplier exposes it as the owner under an unsynchronised Lazy, and the
     * store, extras and factory suppliers all read that same Lazy, so the view model lives in this
     * fragment's store.
     */
    public TicketWalletFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerSupplier(fragmentSupplier));
        viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketWalletViewModel.class), new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(null, owner), new ViewModelFactorySupplier(this, owner));
    }

    /**
     * Returns the binding after updating it. A non-empty list shows the RecyclerView and hands the
     * list to its adapter. An empty list hides the RecyclerView and shows the empty-state text,
     * which is the current translation's empty-state string, or null if no Translation is loaded
     * yet.
     */
    private final TicketListBinding showTickets(List<TicketModel> list) {
        TicketListBinding ticketListBinding = this.binding;
        // Fails if this runs before createFragmentView has stored the binding.
        if (ticketListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ticketListBinding = null;
        }
        if (!list.isEmpty()) {
            ticketListBinding.recyclerView.setVisibility(View.VISIBLE);
            ticketListBinding.noTicketsLayout.setVisibility(View.GONE);
            RecyclerView.Adapter adapter = ticketListBinding.recyclerView.getAdapter();
            // submitList is skipped if the adapter is missing or of another type, so the list is
            // shown but not updated.
            TicketAdapter ticketAdapter = adapter instanceof TicketAdapter ? (TicketAdapter) adapter : null;
            if (ticketAdapter != null) {
                ticketAdapter.submitList(list);
            }
        } else {
            ticketListBinding.recyclerView.setVisibility(View.GONE);
            ticketListBinding.noTicketsLayout.setVisibility(View.VISIBLE);
            TextView textView = ticketListBinding.noTicketsText;
            Translation translation = (Translation) getViewModel().getTranslations().getValue();
            textView.setText(translation != null ? translation.getTicketWalletEmptyState() : null);
        }
        return ticketListBinding;
    }

    private static final void onBackClicked(TicketWalletFragment ticketWalletFragment, View view) {
        Intrinsics.checkNotNullParameter(ticketWalletFragment, "this$0");
        // Does nothing when the fragment is no longer attached to an activity.
        ComponentActivity activity = ticketWalletFragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    private final TicketWalletViewModel getViewModel() {
        return (TicketWalletViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public View createFragmentView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToRoot false, so the root view is returned without being added to
        // the container.
        TicketListBinding inflate = TicketListBinding.inflate(layoutInflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        ConstraintLayout constraintLayout = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Only noTicketsText receives this typeface, since the array holds exactly that one view.
        Typeface proximanovaRegular = App.Companion.getInstance().getLatoRegular();
        TextView[] textViewArr = new TextView[1];
        TicketListBinding ticketListBinding = this.binding;
        if (ticketListBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            ticketListBinding = null;
        }
        TextView textView = ticketListBinding.noTicketsText;
        Intrinsics.checkNotNullExpressionValue(textView, "noTicketsText");
        textViewArr[0] = textView;
        TypefaceExtensions.applyTypeface(proximanovaRegular, textViewArr);
        TicketListBinding bindingForBackButton = this.binding;
        if (bindingForBackButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForBackButton = null;
        }
        bindingForBackButton.toolbar.toolbarArrowContainer.setOnClickListener(clickedView -> onBackClicked(this, clickedView));
        TicketListBinding bindingForTitle = this.binding;
        if (bindingForTitle == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForTitle = null;
        }
        // The title is read once from the current translations value. Later translation changes do
        // not update it, and a missing Translation leaves it null.
        Translation translation = (Translation) getViewModel().getTranslations().getValue();
        bindingForTitle.toolbar.toolbarTitle.setText(translation != null ? translation.getTicketWalletTitle() : null);
        TicketListBinding bindingForList = this.binding;
        if (bindingForList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingForList = null;
        }
        RecyclerView recyclerView = bindingForList.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Tapping a row passes that ticket to openTicket.
        recyclerView.setAdapter(new TicketAdapter(ticket -> openTicket(this, (TicketModel) ticket)));
        Intrinsics.checkNotNullExpressionValue(recyclerView, "apply(...)");
        TicketWalletViewModel viewModel = getViewModel();
        LiveData pdfFile = viewModel.getPdfFile();
        // Ties the observer to the view's lifecycle, so it is removed when the view is destroyed
        // and registered again for each new view.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Function1 function1 = tickets -> {
            showTickets((List) tickets);
            return Unit.INSTANCE;
        };
        // Registered after the adapter is set, so a delivered list finds the TicketAdapter in
        // place; each value is cast to List before it reaches showTickets.
        pdfFile.observe(viewLifecycleOwner, new FunctionObserver(function1));
    }

    // Tickets without a ticket title open as a plain ticket, all others as an e-ticket
    private static final Unit openTicket(TicketWalletFragment ticketWalletFragment, TicketModel ticketModel) {
        Intrinsics.checkNotNullParameter(ticketModel, "it");
        // The PDF viewer gets title, ticket id and URL; the e-ticket gets barcode, status, display name and
        // ticket title.
        Fragment addFragment = TicketUtilsKt.isNullOrEmpty(ticketModel) ? PdfViewerFragment.factory.newInstance("Ticket", ticketModel.getId(), ticketModel.getTransportPdfUrl()) : TicketWalletFragment2.Companion.newInstance("E-Ticket", ticketModel.getName(), ticketModel.getStatus(), TicketUtilsKt.getDisplayName(ticketModel), ticketModel.getBarcode());
        // Adds the chosen fragment through the main activity, with a null second argument and the
        // fixed strings shown.
        ticketWalletFragment.getMainActivity().addFragment(addFragment, null, "Ticket Fragment", "Right", "Right");
        return Unit.INSTANCE;
    }
}
