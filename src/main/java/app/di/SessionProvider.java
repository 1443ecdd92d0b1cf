/*
 * Gets a ScanApi from AppModule.provideBarcodeRepository, passing UserRepository and RestApi in
 * that order; a null result throws NullPointerException.
 */
package app.di;

import app.barcode.ScanApi;
import app.login2.UserRepository;
import at.intros.api.RestApi;
import dagger.internal.Preconditions;

public abstract class SessionProvider {
  public static ScanApi provideSession(AppModule appModule, UserRepository localUserInfo, RestApi restApi) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideBarcodeRepository(localUserInfo, restApi));
  }
}
