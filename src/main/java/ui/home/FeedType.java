package ui.home;

/**
 * The tab set the menu shows for the current event and user: the home feed first (HOME_FEED),
 * Swipe first (REGULAR), or the hosted buyer placeholders (HOSTED_BUYER).
 */
public enum FeedType {
    HOME_FEED,
    REGULAR,
    HOSTED_BUYER
}
