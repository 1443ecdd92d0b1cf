/*
 * Handles floor-plan callbacks for the d4.f_2 interface. Only method a does anything: it turns its
 * first argument into a long and opens the profile sheet for that id. A null id does nothing, and
 * every other callback is empty.
 */
package floorplan;

import com.zenredor.ui.main.MainFragmentActivity;

import d4.c_2;
import d4.e0_2;

import kotlin.ResultKt;
import kotlin.Unit;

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
    // A non-numeric floorId makes parseLong throw, and the catch absorbs it, so the callback
    // returns without showing anything.
    try {
      Unit unit;
      if (floorId != null) {
        MainFragmentActivity.showProfileSheet(Long.parseLong(floorId));
        unit = Unit.INSTANCE;
      } else {
        unit = null;
      }
    } catch (Throwable error) {
      Object failure = ResultKt.createFailure(error);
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
