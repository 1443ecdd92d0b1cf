package app.swipe;

import at.intros.api.models.User;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import xi.n_2;

/** Forwards clicks on user cards to the given callback. */
public final class SwipeUserClickListener implements SwipeFlingAdapterView.c_2 {
   private final wi.l_2 onUserClicked;

   public SwipeUserClickListener(wi.l_2 onUserClicked) {
      n_2.f(onUserClicked, "onUserClicked");
      this.onUserClicked = onUserClicked;
   }

   @Override
   public void a(int itemPosition, Object dataObject) {
      // Items that are not a User, including null, are ignored, so the callback only ever receives
      // a User.
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onUserClicked.invoke(user);
      }

   }
}
