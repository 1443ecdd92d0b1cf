package model;

/**
 * The beacon kinds the indoor positioning knows.
 */
public enum BeaconType {
    IBEACON
}
