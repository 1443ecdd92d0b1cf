/*
 * Shows one ticket full-screen: its card, a toolbar with a back arrow, a translated info label and
 * a code image produced by the view model. newInstance stores the texts and the barcode as
 * arguments, and lazy readers turn each into a string. onViewCreated styles and fills the views,
 * subscribes to the bitmap and translation LiveData on the view lifecycle, and then asks the view
 * model for a bitmap sized to the screen. The view model is scoped to this fragment, because the
 * chain of store owners ends at the fragment itself.
 */
package pdfview;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.BaseBundle;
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

import app.image.ImageLoader;
import app.image.ImageScale;
import app.ui.binding.TicketItemBinding;
import app.ui.binding.TicketQrFragmentBinding;
import app.ui.binding.ToolbarArrowBinding;
import app.ui.tint.TypefaceExtensions;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.other.tickets.TicketWalletViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TicketWalletFragment2 extends HiltETicketBase {
   @NotNull
   public static final Companion Companion = new Companion();
   /**
    * Set in createFragmentView and read by every setup method and both observers, so none of them
    * may run before the view is created.
    */
   private TicketQrFragmentBinding binding;
   @NotNull
   private final Lazy viewModel$delegate;
   @NotNull
   private final Lazy title$delegate;
   @NotNull
   private final Lazy ticketTitle$delegate;
   @NotNull
   private final Lazy ticketStatus$delegate;
   @NotNull
   private final Lazy holderName$delegate;
   @NotNull
   private final Lazy barcode$delegate;

   public TicketWalletFragment2() {
      final FragmentProvider fragment = new FragmentProvider(this);
      // FragmentProvider returns this fragment, so the store owner and its store, default factory
      // and default extras all come from this fragment, not from the activity.
      // LazyThreadSafetyMode.NONE skips locking on first access.
      final Lazy parentViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(fragment));
      // The view model is built on the first getViewModel call. It uses the owner's store, the
      // extras chosen by CreationExtrasProvider (the owner's defaults, since no producer is given)
      // and the factory from ViewModelFactoryProvider.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(TicketWalletViewModel.class), new ViewModelStoreProvider(parentViewModel), new CreationExtrasProvider((Function0)null, parentViewModel), new ViewModelFactoryProvider(this, parentViewModel));
      // Each argument is read once, on first access, and then cached, so later changes to the
      // arguments are not seen; LazyKt.lazy without a mode is synchronized.
      this.title$delegate = LazyKt.lazy(new TitleReader());
      this.ticketTitle$delegate = LazyKt.lazy(new TicketTitleReader());
      this.ticketStatus$delegate = LazyKt.lazy(new TicketStatusReader());
      this.holderName$delegate = LazyKt.lazy(new HolderNameReader());
      this.barcode$delegate = LazyKt.lazy(new BarcodeReader());
   }

   private final String getTitle() {
      return (String)this.title$delegate.getValue();
   }

   private final String getTicketTitle() {
      return (String)this.ticketTitle$delegate.getValue();
   }

   private final String getTicketStatus() {
      return (String)this.ticketStatus$delegate.getValue();
   }

   private final String getHolderName() {
      return (String)this.holderName$delegate.getValue();
   }

   private final String getBarcode() {
      return (String)this.barcode$delegate.getValue();
   }

   private final TicketWalletViewModel getViewModel() {
      return (TicketWalletViewModel)this.viewModel$delegate.getValue();
   }

   @Override
   public View createFragmentView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToParent is false; the fragment framework attaches the returned root, not inflate.
      TicketQrFragmentBinding inflate = TicketQrFragmentBinding.inflate(inflater, container, false);
      this.binding = inflate;
      ConstraintLayout root = inflate.getRoot();
      return (View)root;
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Views are styled and filled from the arguments before the observers are registered and
      // before the bitmap is requested.
      this.setupUi();
      this.observeViewModel();
      // The code image takes 80% of the screen width.
      double width = this.getResources().getDisplayMetrics().widthPixels * 0.8;
      TicketWalletViewModel viewModel = this.getViewModel();
      String barcode = this.getBarcode();
      // Example: widthPixels 1080 gives 864.0, which is truncated to 864. The barcode is "" when
      // the argument was missing or blank, and it is still sent.
      viewModel.fetchBitmap((int)width, barcode);
   }

   private final TicketWalletViewModel observeViewModel() {
      TicketWalletViewModel viewModel = this.getViewModel();
      // Each value emitted by getPdf is treated as a Bitmap and loaded into imageQr.
      LiveData qrBitmap = (LiveData)viewModel.getPdf();
      // The view lifecycle owner ties both subscriptions to the current view, so they end when
      // that view is destroyed.
      LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
      // Reads the binding field when each value arrives, so it always writes into the current
      // view's image.
      final class QrBitmapObserver extends Lambda implements Function1 {
         QrBitmapObserver() {
            super(1);
         }

         public final void applyQrBitmap(Bitmap bitmap) {
            TicketQrFragmentBinding binding = TicketWalletFragment2.this.binding;
            ImageLoader.loadBitmap(binding.imageQr, bitmap, ImageScale.NONE, Boolean.TRUE);
         }

         @Override
         public Object invoke(Object value) {
            this.applyQrBitmap((Bitmap)value);
            return Unit.INSTANCE;
         }
      }

      // FunctionObserver adapts the function object to LiveData's Observer interface.
      qrBitmap.observe(lifecycleOwner, new FunctionObserver((Function1)(new QrBitmapObserver())));
      LiveData translationsData = (LiveData)viewModel.getTranslations();
      LifecycleOwner lifecycleOwner1 = this.getViewLifecycleOwner();
      final class TranslationObserver extends Lambda implements Function1 {
         TranslationObserver() {
            super(1);
         }

         public final void onTranslation(Translation translation) {
            TicketWalletFragment2.this.applyTranslation(translation);
         }

         @Override
         public Object invoke(Object value) {
            this.onTranslation((Translation)value);
            return Unit.INSTANCE;
         }
      }

      translationsData.observe(lifecycleOwner1, new FunctionObserver((Function1)(new TranslationObserver())));
      return viewModel;
   }

   private final TicketItemBinding initViews() {
      TicketItemBinding ticketItem = this.binding.ticketItem;
      // The embedded card reuses the list item layout. Its icon container and hours label are
      // hidden because the code is shown in imageQr instead.
      ticketItem.qrCodePdfContainer.setVisibility(View.GONE);
      ticketItem.hoursLabel.setVisibility(View.GONE);
      // The first access to each reader reads the fragment arguments here.
      this.populateTexts();
      this.styleLayout();
      return ticketItem;
   }

   private final TicketQrFragmentBinding applyTranslation(Translation data) {
      TicketQrFragmentBinding binding = this.binding;
      // Only the description text of the translation is used, and it is rewritten each time
      // translations emit.
      binding.infoLabel.setText((CharSequence)data.getTicketWalletDescription());
      return binding;
   }

   private final void setupUi() {
      this.bindTicketViews();
      this.setupToolbar();
      this.initViews();
   }

   private final TicketItemBinding bindTicketViews() {
      TicketItemBinding ticketItem = this.binding.ticketItem;
      App.Companion app = App.Companion;
      // Three bold and three regular views get their fonts from the App instance, including the
      // toolbar title and the info label, which sit outside the card.
      Typeface bold = app.getInstance().getLatoBold();
      TextView[] boldViews = new TextView[3];
      boldViews[0] = ticketItem.ticketTitle;
      boldViews[1] = ticketItem.ticketStatus;
      boldViews[2] = this.binding.toolbar.toolbarTitle;
      TypefaceExtensions.applyTypeface(bold, boldViews);
      Typeface regular = app.getInstance().getLatoRegular();
      TextView[] regularViews = new TextView[3];
      regularViews[0] = ticketItem.ticketHolderName;
      regularViews[1] = ticketItem.hoursLabel;
      regularViews[2] = this.binding.infoLabel;
      TypefaceExtensions.applyTypeface(regular, regularViews);
      return ticketItem;
   }

   private final TicketItemBinding populateTexts() {
      TicketItemBinding ticketItem = this.binding.ticketItem;
      ticketItem.ticketTitle.setText((CharSequence)this.getTicketTitle());
      ticketItem.ticketStatus.setText((CharSequence)this.getTicketStatus());
      ticketItem.ticketHolderName.setText((CharSequence)this.getHolderName());
      return ticketItem;
   }

   private final TicketItemBinding styleLayout() {
      TicketItemBinding ticketItem = this.binding.ticketItem;
      ViewUtils.applyThemeBackground(ticketItem.hoursLabel);
      ViewUtils.setThemeTextColor(ticketItem.ticketHolderName);
      ConstraintLayout root = ticketItem.getRoot();
      ViewExtensionsKt.tintBackgroundDefault(root);
      return ticketItem;
   }

   private final ToolbarArrowBinding setupToolbar() {
      ToolbarArrowBinding toolbar = this.binding.toolbar;
      TicketWalletFragment2 fragment = this;
      // The listener captures this fragment; a tap goes through onBackClicked to the activity's
      // back handling.
      toolbar.toolbarArrowContainer.setOnClickListener((view) -> onBackClicked(fragment, view));
      toolbar.toolbarTitle.setText((CharSequence)this.getTitle());
      return toolbar;
   }

   private static final void onBackClicked(TicketWalletFragment2 fragment, View view) {
      ComponentActivity activity = fragment.getActivity();
      // getActivity returns null once the fragment is detached, and then the tap does nothing.
      if(activity != null) {
         activity.onBackPressed();
      }

   }

   // Each reader returns its argument when it is present and not blank, else an empty string.
   private final class TitleReader extends Lambda implements Function0 {
      TitleReader() {
         super(0);
      }

      @Override
      public final String invoke() {
         // getArguments is null when the fragment was not created through newInstance; that path
         // yields "".
         BaseBundle arguments = TicketWalletFragment2.this.getArguments();
         String value = null;
         String argument;
         if(arguments != null) {
            argument = arguments.getString("arg_title");
         } else {
            argument = null;
         }

         // Example: "  " is blank and becomes "", while " VIP " is kept as is, surrounding spaces
         // included.
         if(argument != null && !StringsKt.isBlank(argument)) {
            value = argument;
         }

         return value == null ? "" : value;
      }
   }

   /**
    * Supplies the card title; a null ticketTitle given to newInstance ends up as "".
    */
   private final class TicketTitleReader extends Lambda implements Function0 {
      TicketTitleReader() {
         super(0);
      }

      @Override
      public final String invoke() {
         BaseBundle arguments = TicketWalletFragment2.this.getArguments();
         String value = null;
         String argument;
         if(arguments != null) {
            argument = arguments.getString("arg_ticket_title");
         } else {
            argument = null;
         }

         if(argument != null && !StringsKt.isBlank(argument)) {
            value = argument;
         }

         return value == null ? "" : value;
      }
   }

   /**
    * Supplies the status text shown in bold on the card.
    */
   private final class TicketStatusReader extends Lambda implements Function0 {
      TicketStatusReader() {
         super(0);
      }

      @Override
      public final String invoke() {
         BaseBundle arguments = TicketWalletFragment2.this.getArguments();
         String value = null;
         String argument;
         if(arguments != null) {
            argument = arguments.getString("arg_ticket_status");
         } else {
            argument = null;
         }

         if(argument != null && !StringsKt.isBlank(argument)) {
            value = argument;
         }

         return value == null ? "" : value;
      }
   }

   /**
    * Supplies the holder name, which is shown in regular weight with the theme text colour.
    */
   private final class HolderNameReader extends Lambda implements Function0 {
      HolderNameReader() {
         super(0);
      }

      @Override
      public final String invoke() {
         BaseBundle arguments = TicketWalletFragment2.this.getArguments();
         String value = null;
         String argument;
         if(arguments != null) {
            argument = arguments.getString("arg_holder_name");
         } else {
            argument = null;
         }

         if(argument != null && !StringsKt.isBlank(argument)) {
            value = argument;
         }

         return value == null ? "" : value;
      }
   }

   /**
    * Supplies the barcode passed to fetchBitmap in onViewCreated.
    */
   private final class BarcodeReader extends Lambda implements Function0 {
      BarcodeReader() {
         super(0);
      }

      @Override
      public final String invoke() {
         BaseBundle arguments = TicketWalletFragment2.this.getArguments();
         String value = null;
         String argument;
         if(arguments != null) {
            argument = arguments.getString("arg_barcode");
         } else {
            argument = null;
         }

         if(argument != null && !StringsKt.isBlank(argument)) {
            value = argument;
         }

         return value == null ? "" : value;
      }
   }

   /**
    * setArguments is used so the values survive when the framework recreates the fragment through
    * its no-argument constructor.
    */
   public static final class Companion {
      private Companion() {
      }

      @NotNull
      public final Fragment newInstance(@NotNull String title, @Nullable String ticketTitle, @Nullable String ticketStatus, @Nullable String holderName, @Nullable String barcode) {
         TicketWalletFragment2 fragment = new TicketWalletFragment2();
         Bundle args = new Bundle();
         args.putString("arg_title", title);
         args.putString("arg_ticket_title", ticketTitle);
         args.putString("arg_ticket_status", ticketStatus);
         args.putString("arg_holder_name", holderName);
         args.putString("arg_barcode", barcode);
         fragment.setArguments(args);
         return (Fragment)fragment;
      }
   }
}
