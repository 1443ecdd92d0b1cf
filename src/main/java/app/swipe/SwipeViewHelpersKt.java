package app.swipe;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import at.intros.api.models.User;

import java.util.ArrayList;
import kotlin.text.StringsKt;

public abstract class SwipeViewHelpersKt {
   /**
    * Returns null rather than throwing for a bad index, e.g. index 3 or -1 in a list of three.
    */
   public static final User getUserAt(ArrayList list, int index) {
      User user;
      if (index >= 0 && index < list.size()) {
         user = (User)list.get(index);
      } else {
         user = null;
      }

      return user;
   }

   // Hides the view when the text is null or blank, otherwise shows it with the text.
   public static final void setSpannedOrHide(TextView view, Spanned value) {
      boolean shouldHide;
      if (value != null && !StringsKt.isBlank(value)) {
         shouldHide = false;
      } else {
         shouldHide = true;
      }

      if (shouldHide) {
         // The view gives up its layout space too.
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
         view.setText(value);
      }

   }

   // Hides the view when the text is null or blank, otherwise shows it with the text.
   public static final void setTextOrHide(TextView view, String value) {
      boolean shouldHide;
      if (value != null && !StringsKt.isBlank(value)) {
         shouldHide = false;
      } else {
         shouldHide = true;
      }

      if (shouldHide) {
         // The view gives up its layout space too.
         view.setVisibility(View.GONE);
      } else {
         view.setVisibility(View.VISIBLE);
         view.setText(value);
      }

   }
}
