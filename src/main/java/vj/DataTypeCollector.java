package vj;

import android.content.Context;

import net.pelvevik.android.core.CoreController;

import sj.Clock;

/**
 * A data collector module of the SDK (such as GPS or indoor positioning), kept under its key. It
 * is started with the SDK's clock and controller, reports fixes and scans to the controller, and
 * keeps its latest readings for getData.
 */
public interface DataTypeCollector {
    String getKey();

    void start(Context context, Clock clock, CoreController controller);

    void refresh();

    void pause();

    void resume();

    void stop();

    void release();

    void applyUpdate(ConfigUpdate update, boolean dataCollectionEnabled);

    SensorSnapshot getData();
}
