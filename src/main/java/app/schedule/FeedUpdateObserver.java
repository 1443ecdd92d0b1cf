/*
 * Receives each new home feed list and rebuilds the adapter's items from it. The container's
 * display name, when one is loaded and non-null, goes first as a plain String header, followed by
 * every block of the list in its order. This mixed list replaces the adapter's items, and then the
 * pull-to-refresh spinner is stopped.
 */
package app.schedule;

import com.zenredor.ui.main.menu.homefeed.HomeFeedViewModel;

import com.zenredor.database.entity.container.ContainerModel;

import app.ui.binding.FragmentHomeFeedBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FeedUpdateObserver extends Lambda implements Function1 {
    final HomeFeedViewModel model;
    final HomeFeedFragment fragment;

    FeedUpdateObserver(HomeFeedViewModel homeFeedViewModel, HomeFeedFragment homeFeedFragment) {
        super(1);
        this.model = homeFeedViewModel;
        this.fragment = homeFeedFragment;
    }

    /**
     * The container is read as it is at call time, so a change of title alone does not rebuild the
     * list; the new title appears with the next feed emission.
     */
    public final void updateFeed(List list) {
        List itemsOrNull = new ArrayList();
        ContainerModel containerModel = (ContainerModel) this.model.getContainer().getValue();
        if (containerModel != null) {
            String title = containerModel.getDisplayName();
            if (title != null) {
                itemsOrNull.add(title);
            }
        }
        // Both checks test an empty constant, so the ticket wallet block is never added
        if ("".length() > 0 && "".length() > 0) {
            itemsOrNull.add(HomeFeedFragment.getTicketWalletBlock(this.fragment));
        }
        itemsOrNull.addAll(list);
        HomeFeedFragment.adapterOf(this.fragment).setItems(itemsOrNull);
        // The binding is null outside the view's lifetime, and in that case this check throws
        // instead of touching the spinner.
        FragmentHomeFeedBinding fragmentHomeFeedBinding = HomeFeedFragment.getBinding(this.fragment);
        if (fragmentHomeFeedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentHomeFeedBinding = null;
        }
        fragmentHomeFeedBinding.refreshContainer.setRefreshing(false);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        updateFeed((List) obj);
        return Unit.INSTANCE;
    }
}
