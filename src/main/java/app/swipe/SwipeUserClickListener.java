/*
 * Passes the data of a clicked card to onUserClicked when it is a User; clicks on null or other
 * data are ignored, and the item position is not used.
 */
package app.swipe;

import at.intros.api.models.User;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/** Forwards clicks on user cards to the given callback. */
public final class SwipeUserClickListener implements SwipeFlingAdapterView.OnItemClickListener {
   private final Function1 onUserClicked;

   public SwipeUserClickListener(Function1 onUserClicked) {
      Intrinsics.checkNotNullParameter(onUserClicked, "onUserClicked");
      this.onUserClicked = onUserClicked;
   }

   @Override
   public void onItemClicked(int itemPosition, Object dataObject) {
      // Checking the type before casting means non-User data causes no ClassCastException.
      User user = dataObject instanceof User ? (User)dataObject : null;
      if (user != null) {
         this.onUserClicked.invoke(user);
      }

   }
}
