package floorplan;

import com.zenredor.ui.main.MainFragmentActivity;

import d4.c_2;
import d4.e0_2;

import ji.o_2;
import ji.p_2;
import ji.w_2;

/**
 * Only a acts. All other callbacks are empty.
 */
public final class DirectionsListener implements d4.f_2 {
  DirectionsListener() {
  }

  @Override
  public void c() {
  }

  @Override
  public void e( final c_2 result) {
  }

  @Override
  public void a(String floorId, int markerType, String directionType) {
    try {
      o_2.a_2 companion = o_2.n;
      w_2 unit;
      if (floorId != null) {
        // floorId is parsed as a long and used as a profile id. A null is ignored, and parse or
        // call failures are caught.
        MainFragmentActivity.showProfileSheet(Long.parseLong(floorId));
        unit = w_2.a;
      } else {
        unit = null;
      }

      o_2.b(unit);
    } catch (Throwable error) {
      o_2.a_2 companion2 = o_2.n;
      Object failure = p_2.a(error);
      o_2.b(failure);
    }

  }

  @Override
  public void d(String linkType, String linkTarget) {
  }

  @Override
  public void b(String text) {
  }

  @Override
  public void g( final int code,  final String origin) {
  }

  @Override
  public void f( final e0_2 currentPlan) {
  }
}
