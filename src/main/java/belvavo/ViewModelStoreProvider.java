package belvavo;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import xi.KotlinLambda;

import lang.Lazy;

public final class ViewModelStoreProvider extends KotlinLambda implements Function0 {
    final Lazy ownerLazy;
    public ViewModelStoreProvider(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    /**
     * Called only when the ViewModel lazy first needs its store, so nothing is resolved at
     * construction.
     */
    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(ownerLazy);
        return owner.getViewModelStore();
    }
}
