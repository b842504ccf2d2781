/*
 * Reads message and order counts from a nested "taskMessageCount" object into the instance. The
 * keys "bail", "lastBail" and "rewardIds" go into static fields shared by all instances. Those
 * static fields are written only when their keys are present. A response without them keeps the
 * values from an earlier call, or the initial defaults of bail 1 and empty strings.
 */
package com.synovo.fitter.http.response;

import com.briretor.ui.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountResp {
    public int messageCount;
    public int orderCount;

    /**
     * Both start empty, and each element of "datas" overwrites them. After a list of three entries
     * they hold the third entry's pair. An entry that lacks one key keeps the previous entry's
     * value for that key.
     */
    public String valueString="";
    public String keyString="";
    
    public static int bail = 1;
    public static String lastBail = "";
    public static String rewardIds = "";

    public static MessageCountResp deserialize(JSONObject json) throws JSONException {
        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return null;
        }

        MessageCountResp messageCountResp=new MessageCountResp();
        if (json.has("taskMessageCount")) {
            // getJSONObject throws JSONException if "taskMessageCount" is present but is not an
            // object, and this class has no wrapper that catches it.
            JSONObject jsonObject=json.getJSONObject("taskMessageCount");
            if (jsonObject.has("messageCount")) {
                messageCountResp.messageCount = jsonObject.getInt("messageCount");
            }
            if (jsonObject.has("orderCount")) {
                messageCountResp.orderCount = jsonObject.getInt("orderCount");
            }
        }
        
        // bail is read with getInt and is only replaced when the key exists, so a missing key
        // keeps the earlier value rather than resetting it to 1.
        if (json.has("bail")) {
        	bail = json.getInt("bail");
        }
        
        if (json.has("lastBail")) {
        	lastBail = StringUtils.nullToEmpty(json.getString("lastBail"));
        }
        
        if (json.has("rewardIds")) {
        	rewardIds = StringUtils.nullToEmpty(json.getString("rewardIds"));
        }
        if (json.has("datas")) {
            JSONArray jsonArray=json.getJSONArray("datas");
            if(jsonArray!=null&&jsonArray.length()>0){
                JSONObject jsonObject1;
                for(int i=0;i<jsonArray.length();i++){
                    jsonObject1=jsonArray.getJSONObject(i);
                    if (jsonObject1.has("value")) {
                        messageCountResp.valueString= jsonObject1.getString("value");
                    }
                    if (jsonObject1.has("key")) {
                        messageCountResp.keyString= jsonObject1.getString("key");
                    }

                }
            }
        }

        return messageCountResp;
    }


}
