package belvavo;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import xi.KotlinLambda;

public final class ViewModelStoreOwnerProvider extends KotlinLambda implements Function0 {
    final Function0 provider;
    public ViewModelStoreOwnerProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // The provider must yield a ViewModelStoreOwner; anything else fails this cast with a
        // ClassCastException.
        return (ViewModelStoreOwner) provider.invoke();
    }
}
