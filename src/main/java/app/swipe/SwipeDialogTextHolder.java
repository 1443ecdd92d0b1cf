/*
 * Immutable value object holding a dialog's title, message, two button labels and a selectLeftCard
 * flag. The constructor rejects any null string. equals, hashCode and toString all cover every one
 * of the five fields, so two holders with the same contents compare equal and hash alike.
 */
package app.swipe;

import kotlin.jvm.internal.Intrinsics;

public final class SwipeDialogTextHolder {
   private final String title;
   private final String message;
   private final String leftButtonText;
   private final String rightButtonText;
   private final boolean selectLeftCard;

   /**
    * Each checkNotNullParameter call throws when its argument is null, so no holder exists with a
    * null string and the getters never return null.
    */
   public SwipeDialogTextHolder(String title, String message, String leftButtonText, String rightButtonText, boolean selectLeftCard) {
      Intrinsics.checkNotNullParameter(title, "title");
      Intrinsics.checkNotNullParameter(message, "message");
      Intrinsics.checkNotNullParameter(leftButtonText, "leftButtonText");
      Intrinsics.checkNotNullParameter(rightButtonText, "rightButtonText");
      this.title = title;
      this.message = message;
      this.leftButtonText = leftButtonText;
      this.rightButtonText = rightButtonText;
      this.selectLeftCard = selectLeftCard;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getLeftButtonText() {
      return this.leftButtonText;
   }

   public final String getRightButtonText() {
      return this.rightButtonText;
   }

   public final boolean getSelectLeftCard() {
      return this.selectLeftCard;
   }

   public String toString() {
      return "SwipeDialogTextHolder(title=" + this.title + ", message=" + this.message + ", leftButtonText=" + this.leftButtonText + ", rightButtonText=" + this.rightButtonText + ", selectLeftCard=" + this.selectLeftCard + ")";
   }

   /**
    * Each step multiplies the running result by 31 and adds the next field's hash. The flag adds 1
    * when true and 0 when false, so two holders that differ only in selectLeftCard always get
    * different hashes.
    */
   public int hashCode() {
      int result = this.title.hashCode();
      result = result * 31 + this.message.hashCode();
      result = result * 31 + this.leftButtonText.hashCode();
      result = result * 31 + this.rightButtonText.hashCode();
      return result * 31 + (this.selectLeftCard ? 1 : 0);
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SwipeDialogTextHolder)) {
         return false;
      } else {
         // Fields are compared in declaration order and the first mismatch returns false; since no
         // string can be null, areEqual behaves as plain equals here.
         SwipeDialogTextHolder holder = (SwipeDialogTextHolder)other;
         if (!Intrinsics.areEqual(this.title, holder.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.message, holder.message)) {
            return false;
         } else if (!Intrinsics.areEqual(this.leftButtonText, holder.leftButtonText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rightButtonText, holder.rightButtonText)) {
            return false;
         } else {
            return this.selectLeftCard == holder.selectLeftCard;
         }
      }
   }
}
