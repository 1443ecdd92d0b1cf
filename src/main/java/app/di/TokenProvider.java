package app.di;

import app.barcode.ScanApi;
import app.barcode.ScanStore;
import checks.Preconditions;

public abstract class TokenProvider implements inject.ClassLookup {
  /**
   * Takes a ScanApi, the type that SessionProvider.provideSession returns.
   */
  public static ScanStore provideToken(AppModule appModule, ScanApi barcodeRepository) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideBarcodeUseCase(barcodeRepository));
  }
}
