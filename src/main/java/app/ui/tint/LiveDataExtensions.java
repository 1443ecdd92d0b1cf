/*
 * Adds two LiveData helpers. clearValue resets a MutableLiveData to null. observeOnce registers an
 * observer that hands each non-null value to a callback and then clears the value through
 * clearValue. That same observer ignores the null clearValue stores, so clearing never re-triggers
 * the callback.
 */
package app.ui.tint;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class LiveDataExtensions {
    /**
     * Acts only when the LiveData is a MutableLiveData. Any other LiveData is left unchanged.
     */
    public static final void clearValue(LiveData liveData) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        MutableLiveData mutableData = null;
        if (liveData instanceof MutableLiveData) {
            mutableData = (MutableLiveData) liveData;
        }
        if (mutableData != null) {
            // setValue notifies active observers, so they receive this null. LiveData requires the
            // main thread for this call.
            mutableData.setValue(null);
        }
    }

    public static final <T> void observeOnce(LiveData<T> liveData, LifecycleOwner owner, Function1<? super T, Unit> function1) {
        Intrinsics.checkNotNullParameter(liveData, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(function1, "callback");
        // Delivers the first non-null value, then clears the stored value
        final class ClearingCallback extends Lambda implements Function1 {
            ClearingCallback() {
                super(1);
            }

            public final void handle(Object obj) {
                if (obj == null) {
                    return;
                }
                function1.invoke((T) obj);
                // Clearing after the callback means observers that attach later get null instead
                // of this value.
                LiveDataExtensions.clearValue(liveData);
            }

            @Override
            public Object invoke(Object obj) {
                handle(obj);
                return Unit.INSTANCE;
            }
        }
        ClearingCallback clearingCallback = new ClearingCallback();
        // The observer is never removed here, so every later non-null value also reaches the
        // callback.
        liveData.observe(owner, new ObserverWrapper(clearingCallback));
    }
}
