package profile;

/**
 * Callback that receives a ProfileIxleBexFragment instance to act on.
 */
public interface IxleBexCallback {
    void accept(ProfileIxleBexFragment fragment);
}
