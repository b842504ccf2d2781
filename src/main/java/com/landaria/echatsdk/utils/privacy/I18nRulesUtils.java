package com.landaria.echatsdk.utils.privacy;

import android.content.Context;

import com.landaria.echatsdk.R;

import java.util.Map;

/**
 * Localised texts of the chat list: the one-line summary of a message.
 */
public final class I18nRulesUtils {

    private static volatile I18nRulesUtils instance;

    private final Context context;

    private I18nRulesUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static I18nRulesUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (I18nRulesUtils.class) {
                if (instance == null) {
                    instance = new I18nRulesUtils(context);
                }
            }
        }
        return instance;
    }

    /**
     * "[Voice]", "[Video]" or "[File]" by the message's fileType, the same for messages sent
     * (isSender) and received. Null data gives "".
     */
    public String getMessageSummary(Map<String, Object> data, boolean isSender) {
        if (data == null) {
            return "";
        }
        Object fileType = data.get("fileType");
        int type = fileType instanceof Number ? ((Number) fileType).intValue() : 0;
        String summary;
        if (type == 3) {
            summary = context.getString(R.string.echat_summary_voice);
        } else if (type == 4) {
            summary = context.getString(R.string.echat_summary_video);
        } else {
            summary = context.getString(R.string.echat_summary_file);
        }
        return summary;
    }
}
