package app.di;

import android.content.Context;

import app.login2.UserRepository;
import app.login2.UserLocalStore;
import dagger.internal.Preconditions;

public abstract class LocationProvider {
  /**
   * Forwards the Context and the UserRepository, in that order, to provideUserLocalStore.
   * Nothing is cached here.
   */
  public static UserLocalStore provideLocation(AppModule appModule, Context context, UserRepository localUserInfo) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserLocalStore(context, localUserInfo));
  }
}
