/*
 * A custom message attachment of type 11 that keeps its content in a SetcontentResult. parseData
 * fills that object from JSON, and packData turns it back into a JSONObject.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.viewholder.model.IndexIsMessageResult;
import com.netease.nim.uikit.business.session.viewholder.model.SetcontentResult;
import com.netease.nim.uikit.business.session.viewholder.model.SetcontentResultData;
import com.netease.nim.uikit.business.session.viewholder.sticket.CustomAttachment;

public class ContentAttachment extends CustomAttachment {

	public ContentAttachment() {
		super(11);
	}

	public SetcontentResult setcontentResult;
	@Override
	protected void parseData(JSONObject jsonObject) {
		// type becomes "0" when it is absent. If both keys are present, data wins over info; if
		// neither is, data gets an empty object and info stays null.
		setcontentResult = new SetcontentResult();
		if(jsonObject.containsKey("type")){
			setcontentResult.type = jsonObject.getString("type");
		}else{
			setcontentResult.type = "0";
		}
		if(jsonObject.containsKey("data")){
			JSONObject t_data = jsonObject.getJSONObject("data");
			// Writes the sub-object back to a string and parses it into the typed class, so fields
			// map by name.
			setcontentResult.data = JSONObject.parseObject(t_data.toJSONString(),SetcontentResultData.class);
		}else if (jsonObject.containsKey("info")){
			JSONObject t_info = jsonObject.getJSONObject("info");
			setcontentResult.info = JSONObject.parseObject(t_info.toJSONString(),IndexIsMessageResult.class);
		}else {
			setcontentResult.data = new SetcontentResultData();
		}
		Log.i("ContentAttachment",JSONObject.toJSONString(setcontentResult));
	}



	@Override
	protected JSONObject packData() {
		Log.i("ContentAttachment",JSONObject.toJSONString(setcontentResult));
		// Round-trips through a JSON string to turn the result object into a JSONObject.
		return JSONObject.parseObject(JSONObject.toJSONString(setcontentResult));
	}

}
