package app.swipe;

import at.intros.api.models.User;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import xi.n_2;

/** Forwards card swipes, scrolling and the nearly empty adapter to the given callbacks. */
public final class SwipeFlingCallbacks implements SwipeFlingAdapterView.d_2 {
   private final wi.a_2 adapterAboutToEmpty;
   private final wi.l_2 onLeftCardExitAnswered;
   private final wi.l_2 onRightCardExitAnswered;
   private final wi.l_2 onScroll;

   /**
    * Argument order differs from field order: left, right, the empty-adapter callback, then
    * scroll.
    */
   public SwipeFlingCallbacks(wi.l_2 onLeftCardExitAnswered, wi.l_2 onRightCardExitAnswered, wi.a_2 adapterAboutToEmpty, wi.l_2 scroll) {
      n_2.f(onLeftCardExitAnswered, "onLeftCardExitAnswered");
      n_2.f(onRightCardExitAnswered, "onRightCardExitAnswered");
      n_2.f(adapterAboutToEmpty, "adapterAboutToEmpty");
      n_2.f(scroll, "scroll");
      this.onLeftCardExitAnswered = onLeftCardExitAnswered;
      this.onRightCardExitAnswered = onRightCardExitAnswered;
      this.adapterAboutToEmpty = adapterAboutToEmpty;
      this.onScroll = scroll;
   }

   @Override
   public void a(float scrollProgressPercent) {
      this.onScroll.invoke(scrollProgressPercent);
   }

   @Override
   public void e(Object dataObject) {
      // A non-User item, including null, is dropped without calling the callback.
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onLeftCardExitAnswered.invoke(user);
      }

   }

   /**
    * Left empty: this event triggers no callback.
    */
   @Override
   public void c() {
   }

   @Override
   public void b(Object dataObject) {
      // A non-User item, including null, is dropped without calling the callback.
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onRightCardExitAnswered.invoke(user);
      }

   }

   @Override
   public void d(int itemsInAdapter) {
      // itemsInAdapter is ignored; the callback fires on every call whatever the count.
      this.adapterAboutToEmpty.invoke();
   }
}
