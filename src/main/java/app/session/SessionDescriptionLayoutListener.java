/*
 * Runs once after the next layout of the session description and decides whether the show-more
 * label is needed. The label is made visible when the text is ellipsized or was already visible,
 * and hidden otherwise. The fragment registers a new instance on every session render.
 */
package app.session;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.ui.binding.SessionDetailBinding;

public final class SessionDescriptionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SessionDetailBinding binding;

    SessionDescriptionLayoutListener(SessionDetailBinding sessionDetailBinding) {
        this.binding = sessionDetailBinding;
    }

    @Override
    public void onGlobalLayout() {
        SessionDetailBinding detailBinding = this.binding;
        View showMoreView = detailBinding.descriptionShowMore;

        TextView sessionDescription = detailBinding.sessionDescription;
        boolean isEllipsized = ViewHelpers.isEllipsized(sessionDescription);

        // 0 and 8 are View.VISIBLE and View.GONE; the label is never hidden once shown, since an
        // already visible label keeps 0.
        int visibility = 0;
        if (!isEllipsized) {
            View currentShowMore = binding.descriptionShowMore;
            if (!(currentShowMore.getVisibility() == View.VISIBLE)) {
                visibility = 8;
            }
        }

        showMoreView.setVisibility(visibility);
        // Unregistering here makes the check run once per registration instead of on every later
        // layout pass.
        binding.sessionDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
