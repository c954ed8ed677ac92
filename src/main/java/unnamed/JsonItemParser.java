/*
 * Contract for turning one JSON object into a ParsedItem with the help of a ParseContext.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonItemParser {
    ParsedItem parseFromJson(ParseContext parseContext, JSONObject json) throws JSONException;
}
