package sdk.bridge;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text to and from the maps that pass between Lua and Java.
 */
public class JsonUtil {

	private JsonUtil() {
	}

	/**
	 * @return the object's top-level entries; empty when the text is no JSON object
	 */
	public static Map<String, Object> jsonToMap(String json) {
		Map<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			Iterator<String> keys = jsonObject.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Values stay as org.json gives them, so nested objects and arrays stay JSONObject
				// and JSONArray, not maps.
				map.put(key, jsonObject.get(key));
			}
		} catch (JSONException e) {
			Log.e("JsonUtil", "not a JSON object: " + json);
		}
		return map;
	}

	public static String mapToJsonString(Map<String, Object> map) {
		return new JSONObject(map).toString();
	}
}
