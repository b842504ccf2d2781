/*
 * Parses the "datas" array of a JSON object into BankCardEntity objects holding a bank name and
 * logo. The entities go into the static bankCardEntityList and not onto the returned BankCardResp.
 * That object carries no data and only shows that a non-empty object was read. Callers read the
 * class-wide list after deserialize returns, and before the next parse.
 */
package com.synovo.fitter.http.response;

import com.synovo.fitter.entity.BankCardEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankCardResp {

    public static List bankCardEntityList;


    public BankCardResp() {
    }

    public static BankCardResp deserialize(JSONObject json) throws JSONException {
        BankCardResp resp = null;

        if (json == null || json == JSONObject.NULL || json.length() <= 0) {
            return resp;
        }

        resp = new BankCardResp();
        // The previous parse's entries are removed before new ones are added, so the list holds
        // only the latest response. With a missing or empty "datas" it ends up empty, or stays
        // null if it was never created.
        if(bankCardEntityList != null && bankCardEntityList.size()>0){
            bankCardEntityList.clear();
        }
        JSONArray array =null;
        if (json.has("datas")) {
            array = json.getJSONArray("datas");
        }
        if(null!=array&&array.length()>0){
            for (int datasNum=0;datasNum<array.length();datasNum++){
                // A non-object element makes getJSONObject throw JSONException, which deserialize
                // passes up unchanged.
                JSONObject dataJson = array.getJSONObject(datasNum);
                BankCardEntity data = new BankCardEntity();
                if (dataJson.has("bankName")) {
                    data.bankName=dataJson.getString("bankName");
                }
                if (dataJson.has("bankLogo")) {
                    data.bankLogo=dataJson.getString("bankLogo");
                }
                // The list is created on the first card ever parsed, so it stays null until some
                // response holds at least one card.
                if(bankCardEntityList ==null){
                    bankCardEntityList = new ArrayList();
                }
                bankCardEntityList.add(data);
            }
        }

        return resp;



    }
}
