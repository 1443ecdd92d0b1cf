/*
 * Shows an empty-state screen: translation data fills the title and description, and the current
 * container's theme sets the colors. The constructor builds a lazily created BelvaVoViewModel
 * through the provider lambdas, so its store, creation extras and factory all come from this
 * fragment. onCreateView inflates and stores the binding, and onViewCreated then sets the typeface
 * and starts both observers, so every helper that reads binding depends on onCreateView having run
 * first. Container updates recolor the views. Translation updates fill the texts, reading the
 * container's display name at that moment.
 */
package belvavo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.main.menu.belvaVo.BelvaVoViewModel;

import app.ui.binding.FragmentBelvaVoInfoBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;

import com.zenredor.database.entity.container.ContainerModel;
import com.zenredor.database.entity.container.ThemeColors;

import app.ui.tint.StringUtils;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewUtils;

import kotlin.text.StringsKt;

public final class BelvaVoFragment extends HiltFragment {

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * The companion holds no state and no methods beyond its constructors.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Resolved on the first getValue, not in the constructor, so the view model is created only
     * once the fragment first asks for it.
     */
    private final Lazy viewModel12;

    /**
     * Set in onCreateView and read by the styling helpers and both observers.
     */
    private FragmentBelvaVoInfoBinding binding;

    public BelvaVoFragment() {
        // ParentFragmentProvider returns this fragment, so the owner resolved through it is the
        // fragment itself rather than its activity.
        ParentFragmentProvider parentFragmentProvider = new ParentFragmentProvider(this);
        // NONE mode skips locking, so the owner is resolved without synchronization by whichever
        // caller reads it first.
        final Lazy owner = LazyKt.lazy(
                LazyThreadSafetyMode.NONE,
                new ViewModelStoreOwnerProvider(parentFragmentProvider)
        );
        // All three providers share the one owner lazy. The null extras producer makes
        // CreationExtrasProvider use the owner's default extras, and the factory comes from
        // HiltFragment's wrapped default factory.
        viewModel12 = FragmentViewModelLazyKt.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(BelvaVoViewModel.class),
                new ViewModelStoreProvider(owner), new CreationExtrasProvider(null, owner),
                new ViewModelFactoryProvider(this, owner)
        );
    }

    private final BelvaVoViewModel getViewModel() {
        return (BelvaVoViewModel) viewModel12.getValue();
    }

    /**
     * Paints the root and the text container with the main background color, and tints the
     * calendar icon, title and description with the main text and icon color. When colors is null,
     * every parseColorOrDefault call receives null instead of a theme string.
     */
    private final FragmentBelvaVoInfoBinding applySummary(ThemeColors colors) {
        FragmentBelvaVoInfoBinding bindingValue = binding;
        String str = null;
        if (bindingValue == null) {
            // The call throws when onCreateView has not stored a binding yet, so use before view
            // creation fails here.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingValue = null;
        }

        bindingValue.getRoot().setBackgroundColor(
                StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null)
        );
        bindingValue.textsContainer.setBackgroundColor(
                StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainBgColor() : null)
        );

        ViewUtils.setImageTint(
                StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : null),
                bindingValue.calendarImage);

        ViewUtils.setTextColor(
                StringUtils.parseColorOrDefault(colors != null ? colors.getThemeMainTextIconColor() : str),
                bindingValue.title, bindingValue.description);
        return bindingValue;
    }

    /**
     * Both observers are tied to the view lifecycle owner, so they stop with the view and are
     * registered again on each onViewCreated.
     */
    private final BelvaVoViewModel observeViewModel() {
        BelvaVoViewModel viewModel = getViewModel();
        LiveData<ContainerModel> containerLiveData = viewModel.getContainerData();
        LifecycleOwner owner = getViewLifecycleOwner();
        final class ContainerCallback extends Lambda implements Function1 {
            ContainerCallback() {
                super(1);
            }

            public final void onContainerChanged(ContainerModel container) {
                // A null container passes null colors on to applySummary.
                applySummary(container != null ? container.getThemeColors() : null);
            }

            @Override
            public Object invoke(Object p1) {
                onContainerChanged((ContainerModel) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 containerObserver = new ContainerCallback();
        // FunctionObserver adapts the Kotlin callback to the LiveData Observer interface.
        containerLiveData.observe(owner, new FunctionObserver(containerObserver));

        LiveData<Translation> dictionaryLiveData = viewModel.getDictionaryData();
        LifecycleOwner dictionaryOwner = getViewLifecycleOwner();
        final class TranslationCallback extends Lambda implements Function1 {
            TranslationCallback() {
                super(1);
            }

            public final void onTranslationChanged(Translation translations) {
                binding.title.setText(translations.getBelvaVoMobileAppEmptyStateTitle());
                TextView descView = binding.description;
                String message = translations.getBelvaVoMobileAppEmptyStateMessage();
                // The container is read when the translation arrives, and later container changes
                // only recolor, so the description keeps that name. For example, "Join
                // [EVENTNAME]" with display name "Expo" gives "Join Expo"; with no container yet
                // it gives "Join ". The replace is case-sensitive and covers every occurrence.
                ContainerModel container = (ContainerModel) viewModel.getContainerData().getValue();
                String eventName = container != null ? container.getDisplayName() : null;
                descView.setText(StringsKt.replace(message, "[EVENTNAME]", eventName != null ? eventName : "", false));
            }

            @Override
            public Object invoke(Object p1) {
                onTranslationChanged((Translation) p1);
                return Unit.INSTANCE;
            }
        }
        Function1 dictionaryObserver = new TranslationCallback();
        dictionaryLiveData.observe(dictionaryOwner, new FunctionObserver(dictionaryObserver));

        return viewModel;
    }

    /**
     * Sets the regular Lato typeface on title and description once per view creation.
     */
    private final FragmentBelvaVoInfoBinding bindEmptyStateStyle() {
        FragmentBelvaVoInfoBinding bindingValue = binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingValue = null;
        }

        TextViewTypefaceHelper.applyTypeface(
                App.Companion.getInstance().getLatoRegular(),
                bindingValue.title,
                bindingValue.description
        );
        return bindingValue;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the root to the fragment machinery, which adds the
        // returned view itself.
        FragmentBelvaVoInfoBinding inflated = FragmentBelvaVoInfoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        binding = inflated;
        FragmentBelvaVoInfoBinding bindingValue = binding;
        if (bindingValue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            bindingValue = null;
        }
        FrameLayout root = bindingValue.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Typeface first, then observers; both rely on the binding stored in onCreateView.
        bindEmptyStateStyle();
        observeViewModel();
    }
}
