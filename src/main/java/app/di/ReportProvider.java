package app.di;

import app.login2.UserRepository;
import app.dorviro.DorviRoSource;
import at.intros.api.RestApi;
import com.zenredor.database.GripDatabase;
import dagger.internal.Preconditions;

public abstract class ReportProvider {
  /**
   * Forwards UserRepository, RestApi and GripDatabase in order to provideSchedulerRepository, and
   * returns a DorviRoSource.
   */
  public static DorviRoSource provideReport(AppModule appModule, UserRepository localUserInfo, RestApi schedulerWebService, GripDatabase gripDatabase) {
    return Preconditions.checkNotNullFromProvides(
        appModule.provideSchedulerRepository(localUserInfo, schedulerWebService, gripDatabase));
  }
}
