/*
 * Adapts the fling-swipe view's listener to four caller-supplied functions. Scroll progress passes
 * straight through. A card leaving left or right hands its data to the matching function only when
 * that data is a User. The nearly-empty signal fires the no-argument function. Removing the first
 * adapter item does nothing here, so this listener never changes the caller's data list.
 */
package app.swipe;

import at.intros.api.models.User;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Forwards card swipes, scrolling and the nearly empty adapter to the given callbacks. */
public final class SwipeFlingCallbacks implements SwipeFlingAdapterView.onFlingListener {
   private final Function0 adapterAboutToEmpty;
   private final Function1 onLeftCardExitAnswered;
   private final Function1 onRightCardExitAnswered;
   private final Function1 onScroll;

   public SwipeFlingCallbacks(Function1 onLeftCardExitAnswered, Function1 onRightCardExitAnswered, Function0 adapterAboutToEmpty, Function1 scroll) {
      Intrinsics.checkNotNullParameter(onLeftCardExitAnswered, "onLeftCardExitAnswered");
      Intrinsics.checkNotNullParameter(onRightCardExitAnswered, "onRightCardExitAnswered");
      Intrinsics.checkNotNullParameter(adapterAboutToEmpty, "adapterAboutToEmpty");
      Intrinsics.checkNotNullParameter(scroll, "scroll");
      this.onLeftCardExitAnswered = onLeftCardExitAnswered;
      this.onRightCardExitAnswered = onRightCardExitAnswered;
      this.adapterAboutToEmpty = adapterAboutToEmpty;
      this.onScroll = scroll;
   }

   @Override
   public void onScroll(float scrollProgressPercent) {
      this.onScroll.invoke(scrollProgressPercent);
   }

   @Override
   public void onLeftCardExit(Object dataObject) {
      // Null, or data of any other type, is silently dropped, so onLeftCardExitAnswered only ever
      // receives a User.
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onLeftCardExitAnswered.invoke(user);
      }

   }

   @Override
   public void removeFirstObjectInAdapter() {
   }

   @Override
   public void onRightCardExit(Object dataObject) {
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onRightCardExitAnswered.invoke(user);
      }

   }

   @Override
   public void onAdapterAboutToEmpty(int itemsInAdapter) {
      // itemsInAdapter is ignored; the callback learns only that the adapter is about to run out.
      this.adapterAboutToEmpty.invoke();
   }
}
