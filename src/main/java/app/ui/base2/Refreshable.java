/*
 * Single-method contract; each implementer defines what refresh() does.
 */
package app.ui.base2;

public interface Refreshable {
    void refresh();
}
