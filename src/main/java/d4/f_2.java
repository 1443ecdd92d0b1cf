package d4;

/**
 * The floor plan's events listener. Its callbacks keep the short names the app implements:
 * a (an item picked: id, kind, type), b (a text), c (no argument), d (a link: type, target),
 * e (a result), f (the current plan) and g (an error: code and description).
 */
public interface f_2 {
    void a(String id, int kind, String type);

    void b(String text);

    void c();

    void d(String linkType, String linkTarget);

    void e(c_2 result);

    void f(e0_2 currentPlan);

    void g(int code, String description);
}
