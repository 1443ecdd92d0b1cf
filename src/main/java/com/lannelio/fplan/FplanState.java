package com.lannelio.fplan;

/**
 * Where an FplanView is in its life: created, loading its plan, showing it, failed, destroyed.
 */
public enum FplanState {
    Created,
    Initializing,
    Inited,
    Error,
    Destroyed
}
