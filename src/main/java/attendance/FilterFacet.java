package attendance;

/**
 * The event-program filter facets, each with the key the filter state and the back end use.
 */
public enum FilterFacet {
    DATE_FILTER_FACET("date"),
    LOCATION_FILTER_FACET("location"),
    TRACK_FILTER_FACET("track"),
    TAGS_FILTER_FACET("tags");

    private final String value;

    FilterFacet(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
