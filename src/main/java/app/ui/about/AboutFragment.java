/*
 * Shows an about screen whose texts and colors come from an AboutViewModel scoped to this
 * fragment's own ViewModelStore. onCreateView inflates and stores the binding. onViewCreated then
 * sets the fonts, wires the close button and subscribes to two LiveData streams under the view
 * lifecycle. Container updates recolor the toolbar, scroll view, texts and dividers from the theme
 * colors, while translation updates fill in the header, body and title. Every helper reads the
 * binding field, so all of them depend on onCreateView having run first; the nested suppliers feed
 * createViewModelLazy with the store, creation extras and factory.
 */
package app.ui.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.ui.binding.MenuProfileAboutBinding;
import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;
import app.ui.tint.ViewExtensionsKt;
import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.MainFragmentActivity;
import com.zenredor.ui.main.other.about.AboutViewModel;

import kotlin.Function;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AboutFragment
        extends HiltBaseFragment {

    /**
     * Assigned only in onCreateView; each reader throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    private MenuProfileAboutBinding binding;

    /**
     * Built in the constructor but resolved on first getViewModel call, when the fragment's
     * ViewModelStore is usable.
     */
    private final Lazy viewModelLazy;

    /**
     * FragmentSupplier yields this fragment and StoreOwnerSupplier casts it to
     * ViewModelStoreOwner. lazyA caches that owner without locking (mode NONE), so it must be read
     * from one thread. The same lazyA is shared by the store, extras and factory suppliers, so all
     * three resolve against one owner. The null function makes CreationExtrasSupplier fall back to
     * the owner's default extras.
     */
    public AboutFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        Lazy lazyA = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerSupplier(fragmentSupplier));
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AboutViewModel.class), new StoreSupplier(lazyA), new CreationExtrasSupplier(null, lazyA), new FactorySupplier(this, lazyA));
    }

    /**
     * The first call fetches or creates the model in the store; later calls return the cached
     * instance.
     */
    private final AboutViewModel getViewModel() {
        return (AboutViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Colors the screen from a possibly null theme and returns the binding. Navigation colors go
     * to the toolbar and close area, main colors to the container and body, and content colors to
     * the header.
     */
    private final MenuProfileAboutBinding applyColors(ThemeColors themeColors) {
        MenuProfileAboutBinding menuProfileAboutBinding = this.binding;
        if (menuProfileAboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            menuProfileAboutBinding = null;
        }
        // A null theme passes null to parseColorOrDefault for every color below, which then gives
        // the primary color.
        menuProfileAboutBinding.toolbar.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null));
        // The close area takes the same navigation background as the toolbar.
        menuProfileAboutBinding.closeButtonLayout.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavBgColor() : null));
        menuProfileAboutBinding.toolbarTitle.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null));
        // The close icon is tinted with the navigation text color, matching the toolbar title.
        ViewUtils.setImageTint(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null), menuProfileAboutBinding.closeButtonImage);
        ScrollView fragmentMenuProfileAboutScrollView = menuProfileAboutBinding.scrollView;
        // Fails fast if the binding holds no scroll view before a color is applied to it.
        Intrinsics.checkNotNullExpressionValue(fragmentMenuProfileAboutScrollView, "fragmentMenuProfileAboutScrollView");
        // The scrollbar thumb uses the page text color, so it stands out against the container background.
        ViewExtensionsKt.setScrollbarThumbColor(fragmentMenuProfileAboutScrollView, StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainTextIconColor() : null));

        menuProfileAboutBinding.container.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainBgColor() : null));
        // The header uses the content colors, not the main colors used by the body text below.
        menuProfileAboutBinding.aboutHeaderTV.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentBgColor() : null));
        menuProfileAboutBinding.aboutHeaderTV.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeContentTextIconColor() : null));
        menuProfileAboutBinding.aboutBodyTV.setTextColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainTextIconColor() : null));

        // The two dividers differ: the first uses the navigation text color and the second the
        // main text color.
        menuProfileAboutBinding.divider1.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeNavTextIconColor() : null));
        menuProfileAboutBinding.divider2.setBackgroundColor(StringUtils.parseColorOrDefault(themeColors != null ? themeColors.getThemeMainTextIconColor() : null));
        return menuProfileAboutBinding;
    }

    /**
     * Makes the close icon act as back navigation and returns the binding.
     */
    private final MenuProfileAboutBinding setupBackButton() {
        MenuProfileAboutBinding menuProfileAboutBinding = this.binding;
        if (menuProfileAboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            menuProfileAboutBinding = null;
        }
        menuProfileAboutBinding.closeButtonImage.setOnClickListener(view -> onBackButtonClicked(view));
        return menuProfileAboutBinding;
    }

    /**
     * Ignores the clicked view and calls onBackPressed on whatever
     * MainFragmentActivity.getInstance returns, so it behaves like a system back press there.
     */
    private static final void onBackButtonClicked(View view) {
        MainFragmentActivity.getInstance().onBackPressed();
    }

    /**
     * Only applies typefaces and observes nothing: the bold face goes to the header and toolbar
     * title, the regular face to the body.
     */
    private final MenuProfileAboutBinding observeAppTheme() {
        MenuProfileAboutBinding menuProfileAboutBinding = this.binding;
        if (menuProfileAboutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            menuProfileAboutBinding = null;
        }
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), menuProfileAboutBinding.aboutHeaderTV, menuProfileAboutBinding.toolbarTitle);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), menuProfileAboutBinding.aboutBodyTV);
        return menuProfileAboutBinding;
    }

    /**
     * Observers are tied to the view lifecycle, so they stop when the view is destroyed and are
     * added again on the next onViewCreated. LiveData delivers a value that is already set once
     * that lifecycle is at least started.
     */
    private final AboutViewModel observeViewModel() {
        AboutViewModel viewModel = getViewModel();
        viewModel.getContainer().observe(getViewLifecycleOwner(), new FunctionObserver(new ContainerObserver()));
        viewModel.getTranslations().observe(getViewLifecycleOwner(), new FunctionObserver(new TranslationObserver()));
        return viewModel;
    }

    // Recolors the screen whenever the container's theme changes.
    final class ContainerObserver extends Lambda
            implements Function1 {
        /**
         * Arity 1: takes the container, which may be null.
         */
        ContainerObserver() {
            super(1);
        }

        /**
         * The generic entry point casts the argument to ContainerModel, so any other type throws
         * ClassCastException; it always returns Unit.
         */
        @Override
        public Object invoke(Object obj) {
            invoke((ContainerModel) obj);
            return Unit.INSTANCE;
        }

        public final void invoke(ContainerModel container) {
            // A null container passes a null theme, so applyColors falls back for every color.
            AboutFragment.this.applyColors(container != null ? container.getThemeColors() : null);
        }

    }

    // Shows the translated header, body and title texts.
    final class TranslationObserver extends Lambda
            implements Function1 {
        /**
         * Arity 1: takes the Translation value.
         */
        TranslationObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Translation) obj);
            return Unit.INSTANCE;
        }

        /**
         * The translation is dereferenced without a check, so a null value throws
         * NullPointerException. The binding is re-read and checked before each of the three
         * setText calls.
         */
        public final void invoke(Translation translation) {
            MenuProfileAboutBinding menuProfileAboutBinding = AboutFragment.this.binding;
            MenuProfileAboutBinding menuProfileAboutBinding2 = null;
            if (menuProfileAboutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                menuProfileAboutBinding = null;
            }
            menuProfileAboutBinding.aboutHeaderTV.setText(translation.getAboutAboutUsHeader());
            MenuProfileAboutBinding menuProfileAboutBinding3 = AboutFragment.this.binding;
            if (menuProfileAboutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                menuProfileAboutBinding3 = null;
            }
            menuProfileAboutBinding3.aboutBodyTV.setText(translation.getAboutAboutUsBody());
            MenuProfileAboutBinding menuProfileAboutBinding4 = AboutFragment.this.binding;
            if (menuProfileAboutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            } else {
                menuProfileAboutBinding2 = menuProfileAboutBinding4;
            }
            // The toolbar title comes from the settings string getter, not from the about header
            // and body getters.
            menuProfileAboutBinding2.toolbarTitle.setText(translation.getSettingsAboutUs());
        }

    }

    /**
     * The layout is inflated with attachToParent false because the fragment manager attaches the
     * returned root itself. The binding is stored before returning, so onViewCreated and the
     * observers can find it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MenuProfileAboutBinding menuProfileAboutBindingInflate = MenuProfileAboutBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(menuProfileAboutBindingInflate, "inflate(...)");
        this.binding = menuProfileAboutBindingInflate;
        if (menuProfileAboutBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            menuProfileAboutBindingInflate = null;
        }
        LinearLayout root = menuProfileAboutBindingInflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    /**
     * super runs first; then fonts, the close button and the observers are set up, all relying on
     * the binding from onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        observeAppTheme();
        setupBackButton();
        observeViewModel();
    }

    // Adapts a Kotlin function to a LiveData observer.
    static final class FunctionObserver implements Observer, FunctionAdapter {
        /**
         * The wrapped function. equals and hashCode delegate to it, so two wrappers around the
         * same function count as the same observer.
         */
        private final Function1 function;

        FunctionObserver(Function1 function) {
            Intrinsics.checkNotNullParameter(function, "function");
            this.function = function;
        }

        @Override
        public final void onChanged(Object p0) {
            // Forwards each emitted value unchanged, null included.
            this.function.invoke(p0);
        }

        @Override
        public final Function getFunctionDelegate() {
            return this.function;
        }

        @Override
        public final boolean equals(Object other) {
            // Only another Observer that is also a FunctionAdapter can match; the delegates are
            // compared with null-safe equality.
            if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
                return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Consistent with equals, since both use the delegate.
            return getFunctionDelegate().hashCode();
        }

    }

    /**
     * Zero-argument supplier that returns the fragment it was given; it is the root of the store
     * owner chain.
     */
    public static final class FragmentSupplier extends Lambda implements Function0 {
        final Fragment fragment;

        public FragmentSupplier(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }


    /**
     * Casts the wrapped supplier's result to ViewModelStoreOwner; a non-owner result throws
     * ClassCastException.
     */
    public static final class StoreOwnerSupplier extends Lambda implements Function0 {
        final Function0 function;

        public StoreOwnerSupplier(Function0 function) {
            super(0);
            this.function = function;
        }

        @Override
        public final ViewModelStoreOwner invoke() {
            return (ViewModelStoreOwner) this.function.invoke();
        }
    }


    /**
     * Reading the lazy here resolves the owner, and its ViewModelStore then holds the model.
     */
    public static final class StoreSupplier extends Lambda implements Function0 {
        final Lazy lazy;

        public StoreSupplier(Lazy lazy) {
            super(0);
            this.lazy = lazy;
        }

        @Override
        public final ViewModelStore invoke() {
            return ((ViewModelStoreOwner) this.lazy.getValue()).getViewModelStore();
        }
    }


    /**
     * Tries the explicit supplier's extras first if both the supplier and its result are non-null.
     * Otherwise it uses the owner's default extras if the owner has a default factory, and falls
     * back to Empty. For example, the constructor passes null and the owner is this fragment, so
     * the result is the fragment's default extras.
     */
    public static final class CreationExtrasSupplier extends Lambda implements Function0 {
        final Function0 function;
        final Lazy lazy;

        public CreationExtrasSupplier(Function0 function, Lazy lazy) {
            super(0);
            this.function = function;
            this.lazy = lazy;
        }

        @Override
        public final CreationExtras invoke() {
            CreationExtras defaultViewModelCreationExtras;
            Function0 function0 = this.function;
            if (function0 == null || (defaultViewModelCreationExtras = (CreationExtras) function0.invoke()) == null) {
                ViewModelStoreOwner stackOwner = (ViewModelStoreOwner) this.lazy.getValue();
                HasDefaultViewModelProviderFactory owner = stackOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stackOwner : null;
                if (owner != null) {
                    defaultViewModelCreationExtras = owner.getDefaultViewModelCreationExtras();
                } else {
                    defaultViewModelCreationExtras = CreationExtras.Empty.INSTANCE;
                }
            }
            return defaultViewModelCreationExtras;
        }
    }


    /**
     * Takes the owner's default factory if the owner provides one, otherwise the fragment's. Here
     * both are this fragment, so either path reaches the override in HiltBaseFragment.
     */
    public static final class FactorySupplier extends Lambda implements Function0 {
        final Fragment fragment;
        final Lazy lazy;

        public FactorySupplier(Fragment fragment, Lazy lazy) {
            super(0);
            this.fragment = fragment;
            this.lazy = lazy;
        }

        @Override
        public final ViewModelProvider.Factory invoke() {
            ViewModelProvider.Factory defaultViewModelProviderFactory;
            ViewModelStoreOwner stackOwner = (ViewModelStoreOwner) this.lazy.getValue();
            HasDefaultViewModelProviderFactory owner = stackOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) stackOwner : null;
            if (owner == null || (defaultViewModelProviderFactory = owner.getDefaultViewModelProviderFactory()) == null) {
                defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
            }
            // Rejects a null factory before it reaches createViewModelLazy.
            Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
            return defaultViewModelProviderFactory;
        }
    }
}
