package unnamed;

/** What a {@link JsonItemParser} makes of one JSON object. */
public interface ParsedItem {
}
