/*
 * Maps Chat objects to and from rows of the chats table by hand. Inserts and updates share
 * bindChat, which fills placeholders 1 to 19, and the update adds placeholder 20 for its WHERE
 * key. Each write runs in its own transaction. Each read acquires a pooled RoomSQLiteQuery, binds
 * null arguments as NULL, and closes its cursor and releases the statement in a finally block.
 * queryChats turns the cursor of any select * on chats back into Chat objects.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.landaria.echatsdk.datalib.entity.Chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of ChatDao over the chats table (19 columns).
 */
public class ChatDaoImpl implements ChatDao {
    /**
     * The database every statement runs on, and the one whose transactions the write methods open.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertAdapter;
    public final EntityDeletionOrUpdateAdapter updateAdapter;

    public ChatDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Built once; its INSERT OR REPLACE statement is filled through bindChat for each Chat.
        this.insertAdapter = new EntityInsertionAdapter<Chat>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets SQLite choose the echatId of a chat never stored.
                return "INSERT OR REPLACE INTO `chats`(`echatId`,`visitorId`,`talkId`,`companyId`,`unreadCount`,`staffId`,`chatStatus`,`status`,`canChatNow`,`talkType`,`lastMessage`,`icon`,`title`,`top`,`hide`,`need_sync`,`min_mid`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Chat value) {
                bindChat(stmt, value);
            }
        };
        // With UPDATE OR ABORT, a constraint violation fails the statement with an exception
        // instead of replacing rows.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Chat>(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `chats` SET `echatId` = ?,`visitorId` = ?,`talkId` = ?,`companyId` = ?,`unreadCount` = ?,`staffId` = ?,`chatStatus` = ?,`status` = ?,`canChatNow` = ?,`talkType` = ?,`lastMessage` = ?,`icon` = ?,`title` = ?,`top` = ?,`hide` = ?,`need_sync` = ?,`min_mid` = ?,`updateTime` = ?,`createTime` = ? WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Chat value) {
                bindChat(stmt, value);
                // Placeholder 20 is the WHERE key: the row is found by the Chat's own echatId, so
                // a Chat whose echatId matches no row updates nothing.
                stmt.bindLong(20, value.getEchatId());
            }
        };
    }

    /**
     * Binds placeholders 1 to 19 in the column order of the statements above.
     */
    static void bindChat(SupportSQLiteStatement stmt, Chat value) {
        // In the insert, 0 becomes NULL through nullif; in the update, the value is written back
        // unchanged.
        stmt.bindLong(1, value.getEchatId());
        bindString(stmt, 2, value.getVisitorId());
        bindString(stmt, 3, value.getTalkId());
        // companyId is stored as NULL rather than 0 when missing, and queryChats reads it back the
        // same way.
        if (value.getCompanyId() == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, value.getCompanyId());
        }
        stmt.bindLong(5, value.getUnreadCount());
        stmt.bindLong(6, value.getStaffId());
        stmt.bindLong(7, value.getChatStatus());
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getCanChatNow());
        stmt.bindLong(10, value.getTalkType());
        bindString(stmt, 11, value.getLastMessage());
        bindString(stmt, 12, value.getIcon());
        bindString(stmt, 13, value.getTitle());
        stmt.bindLong(14, value.getTop());
        stmt.bindLong(15, value.getHide());
        stmt.bindLong(16, value.getNeedSync());
        stmt.bindLong(17, value.getMinMid());
        stmt.bindLong(18, value.getUpdateTime());
        stmt.bindLong(19, value.getCreateTime());
    }

    /**
     * Keeps a null string as SQL NULL.
     */
    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public long insertChat(Chat chat) {
        database.beginTransaction();
        try {
            // insertAndReturnId gives the row id of the new row; under OR REPLACE, a row clashing
            // on a key is deleted first and the new one takes its place.
            long rowId = insertAdapter.insertAndReturnId(chat);
            // If the adapter throws, this line is skipped and endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful();
            return rowId;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public int updateChat(Chat chat) {
        database.beginTransaction();
        try {
            // handle returns how many rows changed: 1 for a stored echatId, 0 when none matches.
            int total = updateAdapter.handle(chat);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Chat getChat(String visitorId, Long companyId) {
        // The newest row of the pair; null when there is none (or either argument is null).
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where visitorId = ? and companyId = ? order by echatId DESC limit 1", 2);
        bindQueryString(statement, 1, visitorId);
        if (companyId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, companyId);
        }
        List<Chat> chats = queryChats(statement);
        // The descending order with limit 1 makes the highest echatId win when the pair has
        // several rows.
        return chats.isEmpty() ? null : chats.get(0);
    }

    @Override
    public List<Chat> getChats(String visitorId) {
        // Chats with larger top values come first, then the most recently updated; a visitor
        // without chats gets an empty list.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from chats where visitorId = ? order by top DESC, updateTime DESC", 1);
        bindQueryString(statement, 1, visitorId);
        return queryChats(statement);
    }

    @Override
    public int getAllUnreadCount(String visitorId) {
        // sum over no matching rows is NULL, so ifnull turns it into 0; for example, rows with 2
        // and 3 unread give 5, and no rows give 0.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select ifnull(sum(unreadCount), 0) from chats where visitorId = ?", 1);
        bindQueryString(statement, 1, visitorId);
        Cursor cursor = database.query(statement);
        try {
            // An aggregate always yields one row, so the 0 fallback only guards an empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the statement goes back to the pool; the statement must
            // not be used after release.
            cursor.close();
            statement.release();
        }
    }

    private static void bindQueryString(RoomSQLiteQuery statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Runs the statement, reads every row, and releases the statement in all cases, so callers
     * hand it over and never reuse it.
     */
    private List<Chat> queryChats(RoomSQLiteQuery statement) {
        Cursor cursor = database.query(statement);
        try {
            // Indexes are looked up once, by name; a missing column throws
            // IllegalArgumentException before any row is read.
            int cEchatId = cursor.getColumnIndexOrThrow("echatId");
            int cVisitorId = cursor.getColumnIndexOrThrow("visitorId");
            int cTalkId = cursor.getColumnIndexOrThrow("talkId");
            int cCompanyId = cursor.getColumnIndexOrThrow("companyId");
            int cUnreadCount = cursor.getColumnIndexOrThrow("unreadCount");
            int cStaffId = cursor.getColumnIndexOrThrow("staffId");
            int cChatStatus = cursor.getColumnIndexOrThrow("chatStatus");
            int cStatus = cursor.getColumnIndexOrThrow("status");
            int cCanChatNow = cursor.getColumnIndexOrThrow("canChatNow");
            int cTalkType = cursor.getColumnIndexOrThrow("talkType");
            int cLastMessage = cursor.getColumnIndexOrThrow("lastMessage");
            int cIcon = cursor.getColumnIndexOrThrow("icon");
            int cTitle = cursor.getColumnIndexOrThrow("title");
            int cTop = cursor.getColumnIndexOrThrow("top");
            int cHide = cursor.getColumnIndexOrThrow("hide");
            int cNeedSync = cursor.getColumnIndexOrThrow("need_sync");
            int cMinMid = cursor.getColumnIndexOrThrow("min_mid");
            int cUpdateTime = cursor.getColumnIndexOrThrow("updateTime");
            int cCreateTime = cursor.getColumnIndexOrThrow("createTime");
            List<Chat> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Chat chat = new Chat();
                chat.setEchatId(cursor.getInt(cEchatId));
                chat.setVisitorId(cursor.getString(cVisitorId));
                chat.setTalkId(cursor.getString(cTalkId));
                // isNull is checked first because getLong cannot return null, so a stored NULL
                // stays null instead of becoming a number.
                chat.setCompanyId(cursor.isNull(cCompanyId) ? null : cursor.getLong(cCompanyId));
                chat.setUnreadCount(cursor.getInt(cUnreadCount));
                chat.setStaffId(cursor.getLong(cStaffId));
                chat.setChatStatus(cursor.getInt(cChatStatus));
                chat.setStatus(cursor.getInt(cStatus));
                chat.setCanChatNow(cursor.getInt(cCanChatNow));
                chat.setTalkType(cursor.getInt(cTalkType));
                chat.setLastMessage(cursor.getString(cLastMessage));
                chat.setIcon(cursor.getString(cIcon));
                chat.setTitle(cursor.getString(cTitle));
                chat.setTop(cursor.getInt(cTop));
                chat.setHide(cursor.getInt(cHide));
                chat.setNeedSync(cursor.getInt(cNeedSync));
                chat.setMinMid(cursor.getLong(cMinMid));
                chat.setUpdateTime(cursor.getLong(cUpdateTime));
                chat.setCreateTime(cursor.getLong(cCreateTime));
                result.add(chat);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
