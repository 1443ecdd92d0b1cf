/*
 * Declares one callback that receives a ListSortFragment instance.
 */
package sortfilter;

public interface SortCallback {
    void accept(ListSortFragment listSortFragment);
}
