package unnamed;

/** State a {@link JsonItemParser} is handed along with the JSON. */
public interface ParseContext {
}
