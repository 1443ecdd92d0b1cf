/*
 * Holds the fully qualified BelvaVoViewModel class name that BelvaVoViewModelKey returns.
 */
package belvavo;

public abstract class BelvaVoViewModelNames {
    public static String getClassName() {
        return "com.zenredor.ui.main.menu.belvaVo.BelvaVoViewModel";
    }
}
