package app.di;

import android.content.Context;

import app.login2.UserRepository;
import app.login2.UserSessionStore;
import dagger.internal.Preconditions;

public abstract class LocationProvider {
  /**
   * Forwards the Context and the UserRepository, in that order, to provideUserSessionStore.
   * Nothing is cached here.
   */
  public static UserSessionStore provideLocation(AppModule appModule, Context context, UserRepository localUserInfo) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideUserSessionStore(context, localUserInfo));
  }
}
