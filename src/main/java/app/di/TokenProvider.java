/*
 * Turns a ScanApi into a ScanStore via AppModule.provideBarcodeUseCase, throwing
 * NullPointerException if the module returns null.
 */
package app.di;

import app.barcode.ScanApi;
import app.barcode.ScanStore;
import dagger.internal.Preconditions;

public abstract class TokenProvider {
  public static ScanStore provideToken(AppModule appModule, ScanApi barcodeRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideBarcodeUseCase(barcodeRepository));
  }
}
