/*
 * Renders one chat as a row in the chat box list and handles its swipe actions. bind fills the row
 * from the item's Chat (title, last message, icon, time, unread badge and pin marker) and wires
 * three click handlers. Tapping the row opens the chat screen. The two swipe buttons call
 * toggleTop or hideChat, which reload the chat by echatId on an IO thread, change it and write it
 * back through the repository. These actions do not redraw the row, so the list shows a change
 * only once it rebinds with updated Chat data. bind needs the owning adapter to be a BoxAdapter.
 */
package com.landaria.echatsdk.sdk.pro;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landaria.echatsdk.R;
import com.landaria.echatsdk.core.EChatCore;
import com.landaria.echatsdk.core.base.rv.BaseItem;
import com.landaria.echatsdk.core.base.rv.ItemViewHolder;
import com.landaria.echatsdk.core.base.view.CircleImageView;
import com.landaria.echatsdk.core.base.view.SwipeRevealLayout;
import com.landaria.echatsdk.core.model.ChatParamConfig;
import com.landaria.echatsdk.core.utils.ClickUtils;
import com.landaria.echatsdk.core.utils.EChatCoreUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.landaria.echatsdk.core.utils.TimeUtils;
import com.landaria.echatsdk.datalib.entity.Chat;
import com.landaria.echatsdk.ui.box.BoxAdapter;
import com.landaria.echatsdk.ui.chat.ChatActivity;
import com.landaria.echatsdk.utils.pub.imageloader.EChatImageUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatBoxItem extends BaseItem<ChatBoxItem> {
    /**
     * Chat shown by this row. bind reads it without a null check, so it must be non-null before
     * binding; getItemId alone copes with null.
     */
    public final Chat chat;
    public int index;

    public ChatBoxItem(Chat chat) {
        super(R.layout.echat_item_box);
        this.chat = chat;
    }

    /**
     * Flips the pin flag on the stored copy, not on the passed object: a stored top of 1 becomes 0
     * and any other value becomes 1, then the row is updated. The work runs on an IO thread, and
     * failures are only logged. Success does nothing, so callers get no result.
     */
    public final void toggleTop(Chat chat) {
        if (chat == null) {
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                Chat dbChat = EChatCore.getInstance().getChatRepository().findById(chat.getEchatId());
                if (dbChat.getTop() == 1) {
                    dbChat.setTop(0);
                } else {
                    dbChat.setTop(1);
                }
                EChatCore.getInstance().getChatRepository().update(dbChat);
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(Throwable t) {
                Log.e("EChat_DS", "onFail: ", t);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Marks the stored chat hidden and zeroes its unread count in one update on an IO thread.
     * Failures are only logged, and no view is changed here.
     */
    public final void hideChat(Chat chat) {
        if (chat == null) {
            return;
        }
        ThreadUtils.executeByIo(new ThreadUtils.Task<String>() {
            @Override
            public String doInBackground() throws Throwable {
                Chat dbChat = EChatCore.getInstance().getChatRepository().findById(chat.getEchatId());
                dbChat.setHide(1);
                dbChat.setUnreadCount(0);
                EChatCore.getInstance().getChatRepository().update(dbChat);
                return null;
            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFail(Throwable t) {
                Log.e("EChat_DS", "onFail: ", t);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Builds the id by joining the chat's echatId, top flag, update time and unread count as text
     * and hashing it, so a change to any of the four gives a different id. For echatId 5, top 1,
     * updateTime 1000 and 3 unread, the hashed string is "5110003". Without a chat it falls back
     * to the base id.
     */
    @Override
    public long getItemId() {
        if (this.chat == null) {
            return super.getItemId();
        }
        return (this.chat.getEchatId() + "" + this.chat.getTop() + this.chat.getUpdateTime() + this.chat.getUnreadCount()).hashCode();
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        // The cast assumes the item sits in a BoxAdapter. That adapter supplies the context, the
        // tag passed to the chat screen and the swipe binder helper.
        BoxAdapter customRvAdapter = (BoxAdapter) getAdapter();

        SwipeRevealLayout swipeLayout = holder.findViewById(R.id.swipeLayout);
        RelativeLayout itemMainLayout = holder.findViewById(R.id.itemMainLayout);
        TextView deleteLayout = holder.findViewById(R.id.deleteLayout);
        TextView topLayout = holder.findViewById(R.id.topLayout);

        CircleImageView companyImage = holder.findViewById(R.id.companyImage);
        ImageView topImage = holder.findViewById(R.id.topImage);
        TextView companyTitle = holder.findViewById(R.id.companyTitle);
        TextView companyContent = holder.findViewById(R.id.companyContent);
        TextView timeTv = holder.findViewById(R.id.timeTv);
        TextView countTv = holder.findViewById(R.id.countTv);
        // A chat with a null or empty title falls back to a formatted resource string that
        // includes its company id.
        String title = TextUtils.isEmpty(chat.getTitle()) ? EChatCore.getInstance().getContext().getString(R.string.echat_company, String.valueOf(chat.getCompanyId())) : chat.getTitle();
        companyTitle.setText(title);

        // A null or empty last message is replaced by a default resource string before the entity
        // check runs.
        String lastMessage = TextUtils.isEmpty(chat.getLastMessage()) ? EChatCore.getInstance().getContext().getString(R.string.echat_box_last_message_default) : chat.getLastMessage();
        // Only text containing an entity such as &amp; or &#39; goes through Html.fromHtml; other
        // text is shown as is.
        String regExp = "&(#|\\w)+;";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(lastMessage);
        if (m.find()) {
            companyContent.setText(Html.fromHtml(lastMessage));
        } else {
            companyContent.setText(lastMessage);
        }

        // The literal text "null" is treated like a missing icon, so both cases show the default
        // drawable without calling the image loader.
        if (!TextUtils.isEmpty(chat.getIcon()) && !"null".equals(chat.getIcon())) {
            EChatImageUtils.getImageLoader().loadBoxIcon(((BoxAdapter)getAdapter()).getContext(), chat.getIcon(), R.drawable.echat_ic_icon_default, companyImage);
        } else {
            companyImage.setImageResource(R.drawable.echat_ic_icon_default);
        }

        // The width is reset on every bind from a helper given 13, so recycled rows keep the same
        // time column width whatever they showed before.
        ViewGroup.LayoutParams layoutParams = timeTv.getLayoutParams();
        layoutParams.width = EChatCoreUtils.getDefaultTextWidth(13);
        timeTv.setLayoutParams(layoutParams);

        // Times from today show hours and minutes, times from yesterday show a fixed label, and
        // older times show a two-digit-year date in year/month/day order.
        if (TimeUtils.isToday(chat.getUpdateTime())) {
            timeTv.setText(TimeUtils.date2String(TimeUtils.millis2Date(chat.getUpdateTime()), "HH:mm"));
        } else if (TimeUtils.isYesterDay(chat.getUpdateTime())) {
            timeTv.setText(R.string.echat_yesterday);
        } else {
            timeTv.setText(TimeUtils.millis2String(chat.getUpdateTime(), "yy/MM/dd"));
        }

        // A zero count hides the badge. Counts above 99 show an ellipsis instead of the number, so
        // 100 shows "···" while 42 shows "42".
        if (chat.getUnreadCount() == 0) {
            countTv.setVisibility(View.GONE);
        } else {
            int count = chat.getUnreadCount();
            String countStr = String.valueOf(count);
            countTv.setText(count > 99 ? "···" : countStr);
            countTv.setVisibility(View.VISIBLE);
        }
        if (chat.getTop() == 1) {
            topImage.setVisibility(View.VISIBLE);
        } else {
            topImage.setVisibility(View.GONE);
        }

        // A chat screen config is created only when the adapter has a non-empty tag; otherwise
        // null is passed. The swipe menu is closed before the screen starts, and an exception from
        // either call is logged, not thrown.
        itemMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatParamConfig config = null;
                if (!TextUtils.isEmpty(customRvAdapter.getEchatTag())) {
                    config = new ChatParamConfig();
                    config.setEchatTag(customRvAdapter.getEchatTag());
                }
                try {
                    swipeLayout.close(true);
                    ChatActivity.start(customRvAdapter.getContext(), getChat().getCompanyId(), 1, config, null);
                } catch (Exception e) {
                    Log.e("EChat_UI", "error ui start", e);
                }
            }
        });
        ClickUtils.applyPressedViewScale(itemMainLayout);

        // Delete only hides the chat in storage. The swipe closes at once, without waiting for the
        // background update.
        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideChat(chat);//此处可以直接操作数据库改变数据源
                swipeLayout.close(true);
            }
        });
        ClickUtils.applyPressedBgDark(deleteLayout);

        // The label follows the current flag, so a pinned chat offers to unpin and any other chat
        // offers to pin.
        if (chat.getTop() == 1) {
            topLayout.setText(R.string.echat_cancel_top);
        } else {
            topLayout.setText(R.string.echat_top);
        }
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleTop(chat);//此处可以直接操作数据库改变数据源
                swipeLayout.close(true);
            }
        });
        ClickUtils.applyPressedBgDark(topLayout);

        // Registers this swipe layout with the adapter's shared helper, keyed by the chat's
        // echatId as text. It runs after all the listeners are set.
        customRvAdapter.binderHelper.bind(swipeLayout, String.valueOf(chat.getEchatId()));
    }

    public Chat getChat() {
        return chat;
    }
}
