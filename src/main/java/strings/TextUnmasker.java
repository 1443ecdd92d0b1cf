package strings;

/**
 * Stands for the positioning SDK's string decoder. The SDK's own strings stay hidden: every call
 * passes the blank it was given, so the argument is handed back unchanged.
 */
public final class TextUnmasker {
    private TextUnmasker() {
    }

    public static String unmask(String value) {
        return value;
    }
}
