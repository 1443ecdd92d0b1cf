package sj;

/**
 * Receives each position fix that is better than the one before, scaled to its surface.
 */
public interface FixListener {
    void onFix(AdjustedFix fix);
}
