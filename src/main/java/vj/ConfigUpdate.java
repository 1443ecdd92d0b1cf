package vj;

/**
 * A piece of server configuration (settings, surfaces, beacons or geofences) handed to every data
 * collector when it arrives.
 */
public interface ConfigUpdate {
}
