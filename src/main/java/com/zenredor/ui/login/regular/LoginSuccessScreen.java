/*
 * Screen that LoginPasswordFragment navigates to on login success. It reads the same
 * activity-scoped LoginViewModel as the password step, applies fonts and a gradient background,
 * then fills title and description from the translations and loads the logo from the
 * container-state URL. When an error message arrives it pops itself off the back stack. The
 * binding is set in onCreateView and every helper reads it without checks, so they may run only
 * from onViewCreated onward.
 */
package com.zenredor.ui.login.regular;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.navigation.fragment.FragmentKt;

import com.zenredor.App;
import com.zenredor.data.model.Translation;
import com.zenredor.ui.login.LoginViewModel;

import app.ui.binding.LoginSuccessFragmentBinding;

import app.ui.tint.LiveDataExtensions;
import app.ui.tint.TextViewTypefaceHelper;
import app.ui.tint.ViewExtensionsKt;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import app.image.ImageLoader;
import app.image.ImageScale;

public final class LoginSuccessScreen extends Fragment {
    
    private LoginSuccessFragmentBinding binding;
    
    /**
     * Same activity-scoped lookup as in LoginPasswordFragment, so both screens in one activity see
     * the same view model instance and its current LiveData values.
     */
    private final Lazy viewModelDelegate;
    
    public LoginSuccessScreen() {
        super();
        // A null extras producer makes SuccessCreationExtrasProvider always use the activity's
        // default creation extras.
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new SuccessViewModelStoreProvider(this), new SuccessCreationExtrasProvider(null, this), new SuccessViewModelFactoryProvider(this));
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LoginSuccessFragmentBinding inflated = LoginSuccessFragmentBinding.inflate(inflater, container, false);
        this.binding = inflated;
        ConstraintLayout root = inflated.getRoot();
        return root;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.setupViews();
        this.observeViewModel();
    }
    
    private final LoginSuccessFragmentBinding setupViews() {
        LoginSuccessFragmentBinding binding = this.binding;
        this.applyThemeColors();
        // Despite its name, setupInsets only sets the gradient background on the root; no insets
        // are applied.
        this.setupInsets();
        return binding;
    }
    
    private final LoginSuccessFragmentBinding setupInsets() {
        LoginSuccessFragmentBinding binding = this.binding;
        ConstraintLayout root = binding.getRoot();
        // The three arguments after the view take their defaults.
        ViewExtensionsKt.setGradientBackground(root);
        return binding;
    }
    
    private final LoginSuccessFragmentBinding applyThemeColors() {
        LoginSuccessFragmentBinding binding = this.binding;
        // Lato bold goes on the title and Lato regular on the description.
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoBold(), binding.title);
        TextViewTypefaceHelper.applyTypeface(App.Companion.getInstance().getLatoRegular(), binding.description);
        return binding;
    }
    
    private final LoginViewModel observeViewModel() {
        LoginViewModel viewModel = this.getViewModel();
        LiveData translationLiveData = viewModel.getTranslations();
        // Observers are bound to the view lifecycle owner, so they are removed along with the
        // view.
        LifecycleOwner translationOwner = this.getViewLifecycleOwner();
        final Function1 handleTranslation = new Function1() {
            public final void handle(Translation translation) {
                LoginSuccessScreen.this.applyTranslations(translation);
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((Translation) p1);
                return Unit.INSTANCE;
            }
        };
        translationLiveData.observe(translationOwner, new SuccessFunctionObserver(handleTranslation));
        // Container state values are loaded as the logo image URL; a null value leaves the logo
        // unchanged.
        LiveData errorMessageLiveDta = viewModel.getContainerState();
        LifecycleOwner logoOwner = this.getViewLifecycleOwner();
        final Function1 handleLogo = new Function1() {
            public final void handle(String errorMessage) {
                LoginSuccessScreen.this.showMessage(errorMessage);
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((String) p1);
                return Unit.INSTANCE;
            }
        };
        errorMessageLiveDta.observe(logoOwner, new SuccessFunctionObserver(handleLogo));
        // An error message pops this screen off the back stack and returns to the previous
        // destination; the message text itself is never shown. Registered through observeOnce
        // rather than observe.
        LiveData errorMessageLiveData = viewModel.getErrorMessage();
        LifecycleOwner errorOwner = this.getViewLifecycleOwner();
        final Function1 handleError = new Function1() {
            public final void handle(String message) {
                FragmentKt.findNavController(LoginSuccessScreen.this).popBackStack();
            }
            
            @Override
            public Object invoke(Object p1) {
                this.handle((String) p1);
                return Unit.INSTANCE;
            }
        };
        LiveDataExtensions.observeOnce(errorMessageLiveData, errorOwner, handleError);
        return viewModel;
    }
    
    /**
     * Returns Unit after starting the load and null when the URL is null, in which case nothing is
     * loaded.
     */
    private final Unit showMessage(String imageUrl) {
        Unit result = null;
        if (imageUrl != null) {
            LoginSuccessFragmentBinding binding = this.binding;
            ImageLoader.loadUrl(binding.logoImage, imageUrl, ImageScale.NONE, Boolean.FALSE);
            result = Unit.INSTANCE;
        }
        return result;
    }
    
    /**
     * Expects a non-null translation; sets only the title and the description.
     */
    private final LoginSuccessFragmentBinding applyTranslations(Translation translation) {
        LoginSuccessFragmentBinding binding = this.binding;
        binding.title.setText(translation.getLoginSuccessHeader());
        binding.description.setText(translation.getLoginSuccessDescription());
        return binding;
    }
    
    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModelDelegate.getValue();
    }
    
    /**
     * Public static forwarders to the private helpers, taking the screen as an explicit argument.
     */
    public static final Unit callShowMessage(LoginSuccessScreen $this, String imageUrl) {
        return $this.showMessage(imageUrl);
    }
    
    public static final LoginSuccessFragmentBinding callApplyTranslations(LoginSuccessScreen $this, Translation translation) {
        return $this.applyTranslations(translation);
    }
}
