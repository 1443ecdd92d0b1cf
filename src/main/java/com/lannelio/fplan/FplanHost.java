/*
 * Lets other code read and set a host's load state and read its settings, configuration,
 * extracted-archive path and download thread, while the host also receives position updates.
 */
package com.lannelio.fplan;

import core.FplanConfiguration;
import core.FplanSettings;

import positioning.PositionListener;

public interface FplanHost extends PositionListener {
    Thread getDownloadZipFileThread();

    FplanSettings getSettings();

    String getZipDirectoryPath();

    void setState(FplanState state);

    FplanState getState();

    FplanConfiguration getConfiguration();
}
