/*
 * ContainersAdapter calls this with the container whose toggle was tapped.
 */
package app.ui.switchevent;

import com.zenredor.database.entity.container.ContainerModel;

public interface ContainerChangedListener {

    void onContainerChanged(ContainerModel containerModel);
}
