/*
 * Carries an id, parentId, level and leaf flag, three text fields and two timestamps, and maps
 * them to and from org.json objects. Keys that are absent or null on input leave Java defaults,
 * and serialize drops most of those defaults again on output.
 */
package com.synovo.fitter.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class IndustryInfoEntity implements Serializable{

	public int id;
	
	public int parentId;

	public boolean leaf;
	
	public int level;
	
	public String description;

	public String title;
	
	public String feature;
	
	public long gmtCreated;
	
	public long gmtModified;

	public static IndustryInfoEntity deserialize(String jsonString) throws JSONException {
		return (jsonString == null || jsonString.isEmpty()) ? null : deserialize(new JSONObject(jsonString));
	}

	/**
	 * Returns null for null, JSONObject.NULL or an empty object; the opt getters also coerce
	 * numeric or boolean strings and fall back to the given default when coercion fails.
	 */
	public static IndustryInfoEntity deserialize(JSONObject jsonObject) throws JSONException {
		IndustryInfoEntity resp = null;
		if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
			resp = new IndustryInfoEntity();
			if (!jsonObject.isNull("description"))
				resp.description = jsonObject.optString("description", null);
			if (!jsonObject.isNull("feature"))
				resp.feature = jsonObject.optString("feature", null);

			if (!jsonObject.isNull("title"))
				resp.title = jsonObject.optString("title", null);

			if (!jsonObject.isNull("gmtCreated"))
				resp.gmtCreated = jsonObject.optLong("gmtCreated", 0);

			if (!jsonObject.isNull("gmtModified"))
				resp.gmtModified = jsonObject.optLong("gmtModified", 0);

			if (!jsonObject.isNull("id")) {
				resp.id = jsonObject.optInt("id", 0);
			}

			if (!jsonObject.isNull("level"))
				resp.level = jsonObject.optInt("level", 0);

			if (!jsonObject.isNull("parentId"))
				resp.parentId = jsonObject.optInt("parentId", 0);

			if (!jsonObject.isNull("leaf"))
				resp.leaf = jsonObject.optBoolean("leaf", false);

		}
		return resp;
	}

	public JSONObject serialize() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		if (this.description != null) {
			jsonObject.put("description", this.description);
		}
		if (this.feature != null) {
			jsonObject.put("feature", this.feature);
		}
		if (this.title != null) {
			jsonObject.put("title", this.title);
		}

		// Each number is written only when positive, so an id of 0 is left out and a parentId of 0
		// leaves no parentId key at all.
		if (this.gmtCreated > 0)
			jsonObject.put("gmtCreated", this.gmtCreated);
		if (this.gmtModified > 0)
			jsonObject.put("gmtModified", this.gmtModified);
		if (this.id > 0)
			jsonObject.put("id", this.id);
		if (this.level > 0)
			jsonObject.put("level", this.level);
		if (this.parentId > 0)
			jsonObject.put("parentId", this.parentId);
		// leaf is always written, even when false, so a serialized object always has at least one
		// key and deserialize never returns null for it.
		jsonObject.put("leaf", this.leaf);
		return jsonObject;
	}
}
