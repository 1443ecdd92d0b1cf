package app.reservation;

/**
 * Listed in ComponentBase; no base class casts its component to it, so it declares no method.
 */
public interface ReservationFragmentInjector {
}
