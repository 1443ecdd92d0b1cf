package app.ui.switchevent;

import model.ContainerModel;

public interface ContainerChangedListener {

    /**
     * Called after the tapped row has swapped its toggle for a progress bar.
     */
    void onContainerChanged(ContainerModel containerModel);
}
