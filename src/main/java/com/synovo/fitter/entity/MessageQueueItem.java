/*
 * Maps a server message list into rows of the xUtils table messagequeueitem. deserialize reads the
 * object's datas array, builds one MessageQueueItem per entry and appends each to the static
 * queueItems list. That list is shared by every caller and emptied at the start of each non-empty
 * parse. The returned object is only a fresh instance with default fields, so the parsed messages
 * must be read from queueItems before the next parse clears it.
 */
package com.synovo.fitter.entity;

import com.briretor.datalib.util.AppLogger;
import com.briretor.ui.util.StringUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table(name = "messagequeueitem")
public class MessageQueueItem implements Serializable {
    private static final long serialVersionUID = 3343967705666230847L;
    @Column(column = "title")
    public String title;
    @Column(column = "content")
    public String content;
    /**
     * id is the table's primary key and is filled from each entry's id key.
     */
    @Id
    @Column(column = "id")
    public long id;

    @Column(column = "messageType")
    public int messageType;

    @Column(column = "userId")
    public long userId;

    public String htmlUrl;

    public String actionData;

    @Column(column = "orderType")
    public int orderType;

    /**
     * time holds the entry's gmtCreated value.
     */
    @Column(column = "time")
    public long time;

    @Column(column = "taskId")
    public String taskId;


    @Column(column = "read")
    public boolean read;

    /**
     * Starts out null and is created when the first entry is added, so readers must allow for
     * null. A parse whose datas array is missing or empty leaves it cleared but does not create
     * it.
     */
    public static List queueItems;


    public static MessageQueueItem deserialize(JSONObject jsonObject) throws JSONException {
        MessageQueueItem resp = null;
        // A null, JSONObject.NULL or empty object returns null before the clear, so the previous
        // contents of queueItems survive.
        if (jsonObject != null && jsonObject != JSONObject.NULL && jsonObject.length() > 0) {
            resp = new MessageQueueItem();
            if (queueItems != null && queueItems.size() > 0)
                queueItems.clear();
            if (jsonObject.has("datas")) {
                JSONArray jsonArray = jsonObject.getJSONArray("datas");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        MessageQueueItem messageItem = new MessageQueueItem();
                        if (object.has("content")) messageItem.content = object.getString("content");
                        if (object.has("htmlUrl")) messageItem.htmlUrl = object.getString("htmlUrl");
                        if (object.has("messageType")) messageItem.messageType = object.getInt("messageType");

                        if (object.has("id")) messageItem.id = object.getLong("id");
                        if (object.has("read")) messageItem.read = object.getBoolean("read");
                        if (object.has("title")) {
                            messageItem.title = object.getString("title");
                        }
                        if (object.has("gmtCreated")) messageItem.time = object.getLong("gmtCreated");
                        // actionData is itself JSON text and is parsed again for taskId and
                        // orderType. If that text is not a JSON object, the JSONException ends the
                        // parse with earlier entries already added.
                        if (object.has("actionData")) {
                            messageItem.actionData = object.getString("actionData");
                            if (!StringUtils.isEmpty(messageItem.actionData)) {
                                JSONObject jsonObject1 = new JSONObject(messageItem.actionData);
                                if (jsonObject1 != null) {
                                    if (jsonObject1.has("taskId")) {
                                        messageItem.taskId = jsonObject1.getString("taskId");
                                    }
                                    if (jsonObject1.has("orderType")) {
                                        // Only the orderType read is guarded: a value such as "x"
                                        // sets orderType to 0 and parsing goes on.
                                        try {
                                            messageItem.orderType = jsonObject1.getInt("orderType");
                                        } catch (Exception e) {
                                            messageItem.orderType = 0;
                                        }
                                    }
                                }
                            }
                        }
                        if (queueItems == null)
                            queueItems = new ArrayList();
                        queueItems.add(messageItem);
                    }

                }
            }
        }

        return resp;
    }

    /**
     * Despite its name this parses: any exception is logged and null is returned, and queueItems
     * is then emptied.
     */
    public MessageQueueItem serialize(JSONObject jsonObject) throws JSONException {

        // Being an instance method adds nothing here, since it calls the static deserialize and
        // reads no field of this object.
        MessageQueueItem messageItem = null;

        try {
            messageItem = deserialize(jsonObject);
        } catch (Exception e) {
            AppLogger.e("tag", "RecordAddNewResp deserialize failed.");
            if (queueItems != null)
                queueItems.clear();
        }


        return messageItem;
    }


}
