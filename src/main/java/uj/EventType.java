package uj;

/**
 * What caused an SDK event to be recorded.
 */
public enum EventType {
    POLL
}
