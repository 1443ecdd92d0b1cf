/*
 * Callback contract for filter blocks: take state from a FilterBlockView, or reset.
 */
package app.listfilter;

import com.zenredor.ui.main.menu.filter.FilterBlockView;

public interface ListExpandedListener {

    void setState(FilterBlockView filterBlockView);

    void reset();
}
