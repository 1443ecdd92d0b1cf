package app.update;

import ji.Unit;

import wi.Function0;

import xi.Lambda;

/**
 * Shared do-nothing callback, used when onUpdateDownloaded is omitted.
 */
final class NoOpCallback extends Lambda implements Function0 {
   public static final NoOpCallback INSTANCE = new NoOpCallback();

   public final void invokeNoOp() {
   }

   @Override
   public Object invoke() {
      this.invokeNoOp();
      return Unit.INSTANCE;
   }

   NoOpCallback() {
      super(0);
   }
}
