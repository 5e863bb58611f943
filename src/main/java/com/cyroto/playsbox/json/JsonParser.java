package com.cyroto.playsbox.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Maps a JSON text onto a TO whose field names are the JSON keys.
 */
public final class JsonParser {

	private static final JsonParser instance = new JsonParser();

	/**
	 * Gson instances are thread-safe, so one shared instance serves every call.
	 */
	private static final Gson gson = new Gson();

	private JsonParser() {
	}

	public static JsonParser getInstance() {
		return instance;
	}

	/**
	 * Unknown keys are ignored. A text that is not JSON of that shape gives null.
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			// A null json gives null without an exception.
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}
}
