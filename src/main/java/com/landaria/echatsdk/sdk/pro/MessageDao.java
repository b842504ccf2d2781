/*
 * Stores and reads chat messages in the `messages` table of a Room database, turning each row into
 * a ChatMessage and back. Writes go through entity adapters and shared compiled statements. These
 * are built once in the constructor, and each write runs inside its own begin/successful/end
 * transaction, so a failure partway leaves no change. Each read acquires a pooled query, binds
 * each nullable argument as NULL or a value, walks the cursor, rebuilds ChatMessage objects (three
 * map columns come back from JSON text), then closes the cursor before it releases the query. Two
 * methods return LiveData instead: they keep their query for the life of the LiveData and rerun it
 * whenever the invalidation tracker reports a change to `messages`. Every method shares the one
 * RoomDatabase given to the constructor, and the class keeps no other mutable state.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.blankj.utilcode.util.GsonUtils;
import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ChatMessageDao against a single RoomDatabase. Every field is final and is set once in
 * the constructor, so one instance can serve many calls. Per-call state such as pooled queries and
 * cursors lives only in locals or, for the LiveData methods, in the returned object. Any column
 * added to the table must be added in four places to stay consistent: the insert and update SQL,
 * both bind methods, and every row-mapping block below.
 */
public class MessageDao implements ChatMessageDao {
    /**
     * The one database every method goes through. It is used for transactions, cursors, compiling
     * dynamic statements and, in the LiveData methods, for registering invalidation observers.
     */
    public final RoomDatabase database;

    /**
     * Writes whole ChatMessage rows with INSERT OR REPLACE. Both insertMessage and insertMessages
     * use it, so single and batch inserts bind columns the same way.
     */
    public final EntityInsertionAdapter __insertionAdapterOfChatMessage;

    /**
     * Deletes a row by its echatId alone. No other field of the passed message takes part, so a
     * message object that carries only the right echatId is enough to remove the row.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfChatMessage;

    /**
     * Rewrites all eighteen columns of the row whose echatId matches the message. Both
     * updateMessage and updateMessages use it.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfChatMessage;

    /**
     * A compiled DELETE keyed by visitorId, companyId and mt. It is reused across calls through
     * acquire and release in deleteByVisitorCompanyMt.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByVisitorCompanyMt;

    /**
     * A compiled DELETE keyed by echatId, visitorId and companyId. A row is removed only when all
     * three match, so a stray echatId from another visitor deletes nothing.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByEchatIdVisitorCompany;

    /**
     * A compiled statement that empties the whole `messages` table. deleteAll is its only user.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only wires the SQL text and bind logic into Room helper objects. Room compiles each
     * statement later, the first time it is acquired, so building this DAO does not touch the
     * database file.
     */
    public MessageDao(RoomDatabase database) {
        this.database = database;
        this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(database) {
            @Override
            public String createQuery() {
                // Lists eighteen columns, and the placeholders follow the same order that bind()
                // uses, so positions 1 to 18 must stay aligned with this column list. nullif(?, 0)
                // writes NULL instead of 0 into echatId, so a message whose echatId is still 0
                // reaches the database as NULL. OR REPLACE means a new row that collides with an
                // existing row on a unique or primary key deletes that old row and writes this one
                // in its place, rather than failing.
                return "INSERT OR REPLACE INTO `messages`(`echatId`,`visitorId`,`companyId`,`talk_group_id`,`mid`,`et`,`mt`,`data`,`h5Extra`,`nativeExtra`,`bridgeMsgId`,`clientFileId`,`identityKey`,`isForward`,`sendStatus`,`show`,`updateTime`,`createTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // Position 1 is echatId. Through the nullif in the SQL, a value of 0 here becomes
                // NULL in the stored row, and any other value is stored as given.
                stmt.bindLong(1, value.getEchatId());
                // Each nullable string is bound through an explicit null check because the Android
                // statement's bindString rejects a null argument. Binding NULL keeps the column
                // empty instead of throwing.
                if (value.getVisitorId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVisitorId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    // companyId is a boxed number on the entity. It is unboxed into bindLong only
                    // after the null check, so a missing company becomes NULL in column 3.
                    stmt.bindLong(3, value.getCompanyId());
                }
                if (value.getTalkGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTalkGroupId());
                }
                // mid has no null branch, unlike the nullable columns around it, so this adapter
                // never writes NULL into mid. Rows with a NULL mid, which several queries filter
                // out with "mid not null", can therefore only come from some other write path.
                stmt.bindLong(5, value.getMid());
                if (value.getEt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEt());
                }
                if (value.getMt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMt());
                }
                // The data map is stored as JSON text produced by GsonUtils.toJson. For example, a
                // map holding key "k" with value 1 is stored as the text {"k":1}. A null map skips
                // serialization and leaves the column NULL; an empty map is serialized and stored
                // as {}.
                final String _tmp;
                final Map<String, Object> _tmpData = value.getData();
                if (_tmpData == null) {
                    _tmp = null;
                } else {
                    _tmp = GsonUtils.toJson(_tmpData);
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                // h5Extra follows the same map-to-JSON rule as data, landing in position 9. The
                // read side turns it back into a map with ExtrasJsonParser.parse.
                final String _tmp_1;
                final Map<String, Object> _tmpH5Extra = value.getH5Extra();
                if (_tmpH5Extra == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = GsonUtils.toJson(_tmpH5Extra);
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // nativeExtra is the third JSON map column, at position 10. Like the other two, a
                // null map stays NULL rather than being stored as the text "null".
                final String _tmp_2;
                final Map<String, Object> _tmpNativeExtra = value.getNativeExtra();
                if (_tmpNativeExtra == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = GsonUtils.toJson(_tmpNativeExtra);
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                // bridgeMsgId, clientFileId and identityKey (positions 11 to 13) are the keys that
                // findByBridgeMsgId, findLatestByClientFileId and findLatestByIdentityKey search
                // by. A null here makes the row unreachable through those lookups, because "= ?"
                // never matches NULL.
                if (value.getBridgeMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBridgeMsgId());
                }
                if (value.getClientFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClientFileId());
                }
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIdentityKey());
                }
                // isForward, sendStatus and show are plain ints with no null branch. The read
                // queries filter on them: isForward == 0 for forwardable rows, show == 1 or 0 for
                // visible or hidden rows, and sendStatus against 1 or the set (2,3).
                stmt.bindLong(14, value.getIsForward());
                stmt.bindLong(15, value.getSendStatus());
                stmt.bindLong(16, value.getShow());
                // updateTime and createTime close the parameter list at positions 17 and 18.
                // createTime is the second sort key, after mid, in most ordered queries here.
                stmt.bindLong(17, value.getUpdateTime());
                stmt.bindLong(18, value.getCreateTime());
            }
        };
        this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(database) {
            @Override
            public String createQuery() {
                // The WHERE clause uses only echatId, so the delete hits at most the rows carrying
                // that id, whatever the visitor or company on the message object.
                return "DELETE FROM `messages` WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // The single placeholder gets the message's echatId. Unlike insert, no nullif
                // applies here, so a message with echatId 0 only matches a row actually stored
                // with 0.
                stmt.bindLong(1, value.getEchatId());
            }
        };
        this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(database) {
            @Override
            public String createQuery() {
                // Sets every column, echatId included, on the row whose current echatId equals
                // parameter 19. OR ABORT makes a constraint conflict abort this statement with an
                // error instead of replacing rows. A message with no matching row changes nothing
                // and inserts nothing; the adapter just reports zero affected rows for it.
                return "UPDATE OR ABORT `messages` SET `echatId` = ?,`visitorId` = ?,`companyId` = ?,`talk_group_id` = ?,`mid` = ?,`et` = ?,`mt` = ?,`data` = ?,`h5Extra` = ?,`nativeExtra` = ?,`bridgeMsgId` = ?,`clientFileId` = ?,`identityKey` = ?,`isForward` = ?,`sendStatus` = ?,`show` = ?,`updateTime` = ?,`createTime` = ? WHERE `echatId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
                // Positions 1 to 18 are bound exactly as in the insertion adapter, so the SET list
                // and the INSERT column list must keep the same order.
                stmt.bindLong(1, value.getEchatId());
                if (value.getVisitorId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVisitorId());
                }
                if (value.getCompanyId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCompanyId());
                }
                if (value.getTalkGroupId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTalkGroupId());
                }
                stmt.bindLong(5, value.getMid());
                if (value.getEt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEt());
                }
                if (value.getMt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMt());
                }
                final String _tmp;
                final Map<String, Object> _tmpData = value.getData();
                if (_tmpData == null) {
                    _tmp = null;
                } else {
                    _tmp = GsonUtils.toJson(_tmpData);
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp);
                }
                final String _tmp_1;
                final Map<String, Object> _tmpH5Extra = value.getH5Extra();
                if (_tmpH5Extra == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = GsonUtils.toJson(_tmpH5Extra);
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                final String _tmp_2;
                final Map<String, Object> _tmpNativeExtra = value.getNativeExtra();
                if (_tmpNativeExtra == null) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = GsonUtils.toJson(_tmpNativeExtra);
                }
                if (_tmp_2 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_2);
                }
                if (value.getBridgeMsgId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getBridgeMsgId());
                }
                if (value.getClientFileId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getClientFileId());
                }
                if (value.getIdentityKey() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getIdentityKey());
                }
                stmt.bindLong(14, value.getIsForward());
                stmt.bindLong(15, value.getSendStatus());
                stmt.bindLong(16, value.getShow());
                stmt.bindLong(17, value.getUpdateTime());
                stmt.bindLong(18, value.getCreateTime());
                // Parameter 19 feeds the WHERE clause and reuses the same echatId as parameter 1.
                // The row's key therefore keeps its value, and the update changes only the other
                // seventeen columns.
                stmt.bindLong(19, value.getEchatId());
            }
        };
        this.__preparedStmtOfDeleteByVisitorCompanyMt = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // All three conditions must hold. A null argument bound into any of them compares
                // as "= NULL", which is never true, so such a call deletes nothing.
                final String _query = "DELETE FROM messages WHERE visitorId = ? and companyId = ? and mt = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByEchatIdVisitorCompany = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Deletes only when echatId, visitorId and companyId all agree. This scopes the id
                // to one visitor and company, unlike the entity deletion adapter, which uses
                // echatId alone.
                final String _query = "DELETE FROM messages WHERE echatId = ? and visitorId = ? and companyId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause and no parameters, so every call clears all messages for
                // every visitor and company.
                final String _query = "delete from messages";
                return _query;
            }
        };
    }

    /**
     * Writes one message inside its own transaction. If insert throws, setTransactionSuccessful is
     * skipped and endTransaction in the finally rolls the write back. On a key collision the
     * stored row is replaced through the OR REPLACE in the insert SQL.
     */
    @Override
    public void insertMessage(final ChatMessage message) {
        database.beginTransaction();
        try {
            __insertionAdapterOfChatMessage.insert(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates all messages in one transaction. handleMultiple binds and runs the update once per
     * element, and one failure rolls back every earlier update in the list. The affected-row count
     * it returns is dropped, so a caller cannot tell which messages had no matching row.
     */
    @Override
    public void updateMessages(final List<ChatMessage> messages) {
        database.beginTransaction();
        try {
            __updateAdapterOfChatMessage.handleMultiple(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Finds the message with a given bridgeMsgId for one visitor and company. It returns the one
     * with the highest echatId, or null when nothing matches.
     */
    @Override
    public ChatMessage findByBridgeMsgId(final String visitorId, final Long companyId,
            final String bridgeMsgId) {
        // "order by echatId DESC limit 1" picks the newest stored id when several rows share the
        // bridgeMsgId. For example, with matching rows having echatId 12 and 30, only row 30 is
        // returned.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and bridgeMsgId = ? order by echatId DESC limit 1";
        // Takes a query object from Room's shared pool, sized for three arguments. It must go back
        // to the pool through release(), which the finally block does once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // A null visitorId, companyId or bridgeMsgId is bound as NULL. In SQL, "= NULL" is never
        // true, so any null argument makes this method return null rather than matching rows that
        // hold NULL.
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (bridgeMsgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bridgeMsgId);
        }
        // Runs the bound query on the shared database. The cursor holds the results until the
        // finally block closes it.
        final Cursor _cursor = database.query(_statement);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow fails at this point if the table lacks one of the eighteen
            // expected columns.
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            // moveToFirst returns false for an empty result, which is the only way this method
            // yields null. The limit of 1 means at most one row is ever mapped.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                // companyId is checked with isNull before being read, so a NULL column becomes a
                // null Integer instead of a primitive value. The other int columns (isForward,
                // sendStatus, show) are read straight into primitives with no such check.
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                // The three map columns are read back as text and handed to
                // ExtrasJsonParser.parse. It is the reverse of the GsonUtils.toJson step in the
                // insert and update bindings.
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            // The result is returned from inside try, and the finally block still runs afterwards.
            // The cursor is closed first and the pooled query released second, on success and on
            // any exception alike.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the most recent message for a visitor and company that either has an mt value or has
     * sendStatus 1. Returns null when none qualifies, or when either argument is null.
     */
    @Override
    public ChatMessage findLastVisibleMessage(final String visitorId, final Long companyId) {
        // A row qualifies when mt is set, or when sendStatus equals 1 even with no mt. Ties are
        // broken by createTime and then by echatId. For example, rows (mid 8, createTime 100,
        // echatId 5) and (mid 8, createTime 100, echatId 9) both rank above any row with mid 7,
        // and echatId 9 wins between them.
        final String _sql = "SELECT * FROM messages where visitorId = ? and companyId = ? and ( mt not null or sendStatus = 1 ) order by mid DESC, createTime DESC, echatId DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        // Only the first row of the sorted result is mapped; the limit of 1 in the SQL keeps the
        // cursor to that single row.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            // With no qualifying row, the method returns null, and the finally block still
            // releases the pooled query.
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every listed message by echatId in one transaction and returns how many rows were
     * removed. For example, given three messages of which only two still exist, the result is 2. A
     * failure on any element rolls back the whole batch, and the exception propagates instead of a
     * count.
     */
    @Override
    public int deleteMessages(final List<ChatMessage> messages) {
        database.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple already returns the sum of affected rows over the list. The += onto a
            // zero start just passes that sum through unchanged.
            _total += __deletionAdapterOfChatMessage.handleMultiple(messages);
            database.setTransactionSuccessful();
            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts every message in one transaction, using one compiled statement that is bound and run
     * once per element. Because the insert uses OR REPLACE, two entries in the list that collide
     * on a key leave only the later one stored.
     */
    @Override
    public void insertMessages(final List<ChatMessage> messages) {
        database.beginTransaction();
        try {
            __insertionAdapterOfChatMessage.insert(messages);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns up to `limit` visible messages (show == 1) that have a mid, newest first, for one
     * visitor and company. An empty result gives an empty list, never null.
     */
    @Override
    public List<ChatMessage> findRecentVisible(final String visitorId, final Long companyId,
            final Integer limit) {
        // The order is mid, then createTime, then echatId, all descending, applied before the
        // limit cuts the list. For example, with limit 2 and visible mids 3, 7 and 5, the rows
        // with mid 7 and 5 are returned, in that order. In SQLite a negative limit means no limit,
        // so all matching rows come back.
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The Integer limit is unboxed into bindLong. The visitorId and companyId arguments
            // before it follow the usual rule: null binds NULL and matches nothing.
            _statement.bindLong(_argIndex, limit);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            // The list is presized from getCount. The loop then starts from the cursor's
            // before-first position, so moveToNext visits every row in query order, and an empty
            // cursor simply leaves the list empty.
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Updates one message by its echatId inside a transaction. When no row carries that id,
     * nothing is written and no error is raised, because the returned affected-row count is
     * discarded.
     */
    @Override
    public void updateMessage(final ChatMessage message) {
        database.beginTransaction();
        try {
            __updateAdapterOfChatMessage.handle(message);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes the messages of one visitor and company that have the given mt, and returns how many
     * rows went. The shared statement is acquired before the transaction opens and released only
     * after it ends, both on the finally path.
     */
    @Override
    public int deleteByVisitorCompanyMt(final String visitorId, final Long companyId,
            final String mt) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByVisitorCompanyMt.acquire();
        database.beginTransaction();
        try {
            // A reused compiled statement keeps its bindings from the last call until new ones are
            // bound. All three positions are rebound here on every call so that no stale value
            // leaks in.
            int _argIndex = 1;
            if (visitorId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, visitorId);
            }
            _argIndex = 2;
            if (companyId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, companyId);
            }
            _argIndex = 3;
            if (mt == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, mt);
            }
            // executeUpdateDelete reports the number of rows removed. A null in any of the three
            // arguments leaves this at 0, because of the "= NULL" comparison in the SQL.
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            // Releasing the statement back to its SharedSQLiteStatement lets the next call reuse
            // the compiled form instead of compiling it again.
            __preparedStmtOfDeleteByVisitorCompanyMt.release(_stmt);
        }
    }

    /**
     * Deletes the message with this echatId, but only if it also belongs to the given visitor and
     * company. The return value is 0 or the number of rows that matched all three.
     */
    @Override
    public int deleteByEchatIdVisitorCompany(final Integer echatId, final String visitorId,
            final Long companyId) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEchatIdVisitorCompany.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            if (echatId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                // The Integer echatId is widened to long for bindLong. Unlike the insert path
                // there is no nullif here, so an id of 0 matches only rows that actually stored 0.
                _stmt.bindLong(_argIndex, echatId);
            }
            _argIndex = 2;
            if (visitorId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, visitorId);
            }
            _argIndex = 3;
            if (companyId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, companyId);
            }
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteByEchatIdVisitorCompany.release(_stmt);
        }
    }

    /**
     * Returns every stored message. The query has no WHERE and no ORDER BY, so the list order is
     * whatever SQLite yields and should not be relied on.
     */
    @Override
    public List<ChatMessage> findAll() {
        final String _sql = "select * from messages";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The pooled query has zero arguments, and nothing is bound before the query runs.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row in `messages` inside a transaction. The deleted-row count from
     * executeUpdateDelete is ignored, so callers get no feedback on how many rows went.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns visible messages whose mid is in the half-open range from midGte up to but not
     * including midLt, newest first. For example, with midGte 10 and midLt 20, mids 10 through 19
     * are returned, and a row with mid 20 is left out.
     */
    @Override
    public List<ChatMessage> findInMidRange(final Long midGte, final Long midLt, final String visitorId,
            final Long companyId) {
        final String _sql = "select * from messages where mid < ? and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The SQL text names "mid < ?" before "mid >= ?", so midLt takes position 1 and midGte
        // position 2, the reverse of their order in the method signature. Swapping these binds
        // would turn the range inside out and return nothing.
        if (midLt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midLt);
        }
        _argIndex = 2;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        _argIndex = 3;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 4;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        // The range and the visitor/company filters are all applied in SQL; the mapping loop below
        // copies every returned row unchanged.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that holds the forwardable messages: those with a mid, isForward == 0 and
     * show == 1, for one visitor and company. It recomputes the list whenever the `messages` table
     * changes. The list has no ORDER BY, unlike findForwardableAsc.
     */
    @Override
    public LiveData<List<ChatMessage>> observeForwardableMessages(final String visitorId,
            final Long companyId) {
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and isForward == 0 and show == 1";
        // This pooled query is acquired once for the lifetime of the LiveData, not once per call.
        // The same bound statement is run again on every recomputation.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        // ComputableLiveData runs compute() off the main thread when the LiveData becomes active
        // and again after each invalidate(). getLiveData() hands out the observable side.
        return new ComputableLiveData<List<ChatMessage>>() {
            // The invalidation observer is created lazily and kept in this field. The field holds
            // the only strong reference, because the tracker only keeps a weak one.
            public InvalidationTracker.Observer _observer;

            // The pooled query can only be returned once nothing will run it again. That is why
            // release happens when this object is finalized, instead of in compute.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ChatMessage> compute() {
                // The first computation registers the observer for the `messages` table. Later
                // computations find it non-null and skip registration, so the observer is added
                // only once.
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("messages") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Any write that touches `messages`, including ones made through this
                            // DAO, marks the data stale, and the next active period reruns compute
                            // with the same statement.
                            invalidate();
                        }
                    };
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                // Each recomputation opens a fresh cursor over the same bound statement, so the
                // emitted list always reflects the table at that moment.
                final Cursor _cursor = database.query(_statement);
                try {
                    final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
                    final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
                    final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
                    final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
                    final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
                    final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
                    final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
                    final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
                    final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
                    final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
                    final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
                    final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
                    final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
                    final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
                    final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
                    final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
                    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
                    final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChatMessage _item;
                        _item = new ChatMessage();
                        _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                        _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                        final Integer _tmpCompanyId;
                        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                            _tmpCompanyId = null;
                        } else {
                            _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                        }
                        _item.setCompanyId(_tmpCompanyId);
                        _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                        _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                        _item.setEt(_cursor.getString(_cursorIndexOfEt));
                        _item.setMt(_cursor.getString(_cursorIndexOfMt));
                        final Map<String, Object> _tmpData;
                        _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                        _item.setData(_tmpData);
                        final Map<String, Object> _tmpH5Extra;
                        _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                        _item.setH5Extra(_tmpH5Extra);
                        final Map<String, Object> _tmpNativeExtra;
                        _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                        _item.setNativeExtra(_tmpNativeExtra);
                        _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                        _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                        _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                        _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                        _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                        _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                        _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays bound for the next
                    // recomputation and is released in finalize.
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Returns hidden messages (show == 0) that carry an et value, across every visitor and
     * company, since the query has no scoping arguments.
     */
    @Override
    public List<ChatMessage> findHiddenWithEt() {
        // "et not null" keeps only rows with an et string. Combined with show == 0, this selects
        // the exact opposite visibility of the show == 1 queries elsewhere in this class.
        final String _sql = "SELECT * from messages where et not null and show == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns visible messages whose mid lies between midGte and midLte, with both ends included,
     * newest first. For example, midGte 10 and midLte 20 yields mids 10 through 20, including 20,
     * unlike findInMidRange.
     */
    @Override
    public List<ChatMessage> findInMidRangeDesc(final String visitorId, final Long companyId,
            final Long midGte, final Long midLte) {
        final String _sql = "select * from messages where mid <= ? and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The SQL checks "mid <= ?" first, so midLte, the last parameter of the method, is bound
        // at position 1 and midGte at position 2.
        if (midLte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midLte);
        }
        _argIndex = 2;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        _argIndex = 3;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 4;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every visible message with mid at or above midGte for a visitor and company, newest
     * first and with no limit. A null midGte binds NULL, and the comparison then matches no row.
     */
    @Override
    public List<ChatMessage> findFromMid(final Long midGte, final String visitorId,
            final Long companyId) {
        // In SQL, "mid >= ?" is never true for a NULL mid. Together with "mid not null", rows
        // without a mid are excluded whatever value is bound.
        final String _sql = "select * from messages where mid not null and mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the newest message, by highest echatId, with a given clientFileId for a visitor and
     * company. Returns null when nothing matches or when any argument is null.
     */
    @Override
    public ChatMessage findLatestByClientFileId(final String visitorId, final Long companyId,
            final String clientFileId) {
        // When the same clientFileId appears on several rows, descending echatId picks the one
        // stored with the largest id.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and clientFileId = ? order by echatId DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (clientFileId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientFileId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the visible messages with mid >= midGte for one visitor and company, newest first.
     * Here midGte comes last in the signature but is bound first, matching its position in the
     * SQL.
     */
    @Override
    public List<ChatMessage> findVisibleFromMid(final String visitorId, final Long companyId,
            final Long midGte) {
        // Same filter and order as findFromMid but without the explicit "mid not null". The ">= ?"
        // comparison already excludes NULL mids.
        final String _sql = "SELECT * FROM messages where mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the messages with mid strictly above midGt that have an et value and whose
     * sendStatus is not 1, for one visitor and company. Visibility is not checked, so hidden rows
     * are included.
     */
    @Override
    public List<ChatMessage> findAfterMid(final String visitorId, final Long companyId,
            final Long midGt) {
        // "sendStatus != 1" is not true for a NULL sendStatus, so such rows are left out along
        // with those equal to 1. The strict "mid > ?" excludes the boundary: midGt 50 returns mids
        // 51 and above.
        final String _sql = "SELECT * FROM messages where visitorId = ? and companyId = ? and et not null and sendStatus != 1 and mid > ? order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (midGt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGt);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to `limit` visible messages with mid below midLtId, newest first. This is the
     * page that ends just before the given mid: with midLtId 100 and limit 20, it gives the twenty
     * highest visible mids under 100.
     */
    @Override
    public List<ChatMessage> findBeforeMidLimit(final Integer midLtId, final String visitorId,
            final Long companyId, final Integer limit) {
        final String _sql = "select * from messages where mid not null and mid < ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (midLtId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // midLtId is an Integer, unlike the Long mid bounds elsewhere. Its value is widened to
            // long for binding, so mids above the int range can only be bounded through the other
            // methods.
            _statement.bindLong(_argIndex, midLtId);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 4;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, limit);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to `limit` visible messages with mid >= midGte, newest first. Because the sort is
     * descending, the limit keeps the highest mids: midGte 10 and limit 3 over mids 10 to 15 gives
     * 15, 14 and 13.
     */
    @Override
    public List<ChatMessage> findFromMidLimit(final String visitorId, final Long companyId,
            final Long midGte, final Integer limit) {
        final String _sql = "SELECT * FROM messages where mid >= ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // Binding follows the placeholder order in the SQL (mid, visitor, company, limit), not the
        // parameter order of the method.
        int _argIndex = 1;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 4;
        if (limit == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, limit);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a LiveData that holds the number of rows with isForward 0 and show 1 for one visitor
     * and company. It recounts whenever `messages` changes.
     */
    @Override
    public LiveData<Integer> observeUnforwardedCount(final String visitorId, final Long companyId) {
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and isForward = 0 and show = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        // Built the same way as observeForwardableMessages: the statement lives as long as this
        // object, and compute reruns it on each invalidation.
        return new ComputableLiveData<Integer>() {
            public InvalidationTracker.Observer _observer;

            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer compute() {
                if (_observer == null) {
                    _observer = new InvalidationTracker.Observer("messages") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    // A weak observer keeps the tracker from holding this LiveData alive by
                    // itself. The _observer field provides the strong reference while the object
                    // is in use.
                    database.getInvalidationTracker().addWeakObserver(_observer);
                }
                final Cursor _cursor = database.query(_statement);
                try {
                    final Integer _result;
                    // count() always produces exactly one row, so an empty match emits 0 rather
                    // than null. For example, three unforwarded visible rows emit 3.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }.getLiveData();
    }

    /**
     * Returns every message of one visitor, across all companies and visibility states, in no set
     * order. A null visitorId matches nothing and gives an empty list.
     */
    @Override
    public List<ChatMessage> findByVisitorId(final String visitorId) {
        final String _sql = "select * from messages where visitorId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one message by echatId, scoped to a visitor and company. Returns null if the id
     * exists only under another visitor or company.
     */
    @Override
    public ChatMessage findByEchatId(final String visitorId, final Long companyId,
            final Integer echatId) {
        // Because echatId is fixed by the WHERE clause, the descending sort and the limit of 1
        // only pick one row when several stored rows share the same echatId.
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and echatId = ? order by echatId DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (echatId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, echatId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the visible message with exactly this mid for a visitor and company. When several rows
     * share the mid, it takes the one with the latest createTime and then the highest echatId.
     * Hidden rows are never returned.
     */
    @Override
    public ChatMessage findByMid(final String visitorId, final Long companyId, final Long mid) {
        // The full three-key sort acts here only as a tie-breaker among rows with equal mid. For
        // example, two visible rows with mid 40 and createTime 200 and 300 return the one with
        // 300.
        final String _sql = "select * from messages where mid = ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (mid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, mid);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the same forwardable set as observeForwardableMessages (a mid is present, isForward
     * 0, show 1), but once and sorted oldest first by mid and then by echatId.
     */
    @Override
    public List<ChatMessage> findForwardableAsc(final String visitorId,
            final Long companyId) {
        // The ascending order lists the lowest mid first. For example, mids 9, 3 and 5 come back
        // as 3, 5, 9, and equal mids are ordered by rising echatId.
        final String _sql = "select * from messages where mid not null and visitorId = ? and companyId = ? and isForward == 0 and show == 1 order by mid ASC, echatId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ChatMessage _item;
                _item = new ChatMessage();
                _item.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item.setCompanyId(_tmpCompanyId);
                _item.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item.setNativeExtra(_tmpNativeExtra);
                _item.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Fetches a message by echatId alone, with no visitor or company scope. There is no ORDER BY,
     * so if several rows matched, the first row SQLite returns would be used.
     */
    @Override
    public ChatMessage findById(final Integer id) {
        final String _sql = "SELECT * FROM messages where echatId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, id);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts visible messages with mid below midLt for a visitor and company. For example, visible
     * mids 4, 8 and 12 with midLt 10 give 2.
     */
    @Override
    public Long countBeforeMid(final Long midLt, final String visitorId,
            final Long companyId) {
        final String _sql = "select count(*) from messages where mid < ? and visitorId = ? and companyId = ? and show == 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (midLt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midLt);
        }
        _argIndex = 2;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 3;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Long _result;
            // A count query always returns one row. The result is therefore a number, zero when
            // nothing matches, including the case where an argument is null.
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the newest message, by highest echatId, with a given identityKey for a visitor and
     * company. Returns null when none exists.
     */
    @Override
    public ChatMessage findLatestByIdentityKey(final String visitorId, final Long companyId,
            final String identityKey) {
        final String _sql = "select * from messages where visitorId = ? and companyId = ? and identityKey = ? order by echatId DESC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (identityKey == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, identityKey);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final ChatMessage _result;
            if (_cursor.moveToFirst()) {
                _result = new ChatMessage();
                _result.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _result.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _result.setCompanyId(_tmpCompanyId);
                _result.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _result.setMid(_cursor.getLong(_cursorIndexOfMid));
                _result.setEt(_cursor.getString(_cursorIndexOfEt));
                _result.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _result.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _result.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _result.setNativeExtra(_tmpNativeExtra);
                _result.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _result.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _result.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _result.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _result.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _result.setShow(_cursor.getInt(_cursorIndexOfShow));
                _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns messages of any visitor whose sendStatus is 2 or 3 and whose et is one of the given
     * values. The IN list has one placeholder for each vararg.
     */
    @Override
    public List<ChatMessage> findByEtInWithFailedStatus(final String... et) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Only the fixed part of the SQL is written as text. Every et value is supplied through a
        // placeholder, so caller strings never become part of the SQL.
        _stringBuilder.append("SELECT * FROM messages where sendStatus in (2,3) and et in (");
        final int _inputSize = et.length;
        // appendPlaceholders adds one "?" per value, separated by commas. For example, two et
        // values produce "et in (?,?)". With zero values the list is empty, and SQLite then
        // matches no rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of placeholders. The pooled query has to be
        // acquired with this exact count so that each index bound below exists.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound from index 1 upward in array order. A null element binds NULL, which no
        // row's et can equal inside IN.
        for (String _item : et) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfEchatId = _cursor.getColumnIndexOrThrow("echatId");
            final int _cursorIndexOfVisitorId = _cursor.getColumnIndexOrThrow("visitorId");
            final int _cursorIndexOfCompanyId = _cursor.getColumnIndexOrThrow("companyId");
            final int _cursorIndexOfTalkGroupId = _cursor.getColumnIndexOrThrow("talk_group_id");
            final int _cursorIndexOfMid = _cursor.getColumnIndexOrThrow("mid");
            final int _cursorIndexOfEt = _cursor.getColumnIndexOrThrow("et");
            final int _cursorIndexOfMt = _cursor.getColumnIndexOrThrow("mt");
            final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfH5Extra = _cursor.getColumnIndexOrThrow("h5Extra");
            final int _cursorIndexOfNativeExtra = _cursor.getColumnIndexOrThrow("nativeExtra");
            final int _cursorIndexOfBridgeMsgId = _cursor.getColumnIndexOrThrow("bridgeMsgId");
            final int _cursorIndexOfClientFileId = _cursor.getColumnIndexOrThrow("clientFileId");
            final int _cursorIndexOfIdentityKey = _cursor.getColumnIndexOrThrow("identityKey");
            final int _cursorIndexOfIsForward = _cursor.getColumnIndexOrThrow("isForward");
            final int _cursorIndexOfSendStatus = _cursor.getColumnIndexOrThrow("sendStatus");
            final int _cursorIndexOfShow = _cursor.getColumnIndexOrThrow("show");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The row variable is named _item_1 because _item already names the loop variable
                // over the et values above.
                final ChatMessage _item_1;
                _item_1 = new ChatMessage();
                _item_1.setEchatId(_cursor.getInt(_cursorIndexOfEchatId));
                _item_1.setVisitorId(_cursor.getString(_cursorIndexOfVisitorId));
                final Integer _tmpCompanyId;
                if (_cursor.isNull(_cursorIndexOfCompanyId)) {
                    _tmpCompanyId = null;
                } else {
                    _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
                }
                _item_1.setCompanyId(_tmpCompanyId);
                _item_1.setTalkGroupId(_cursor.getString(_cursorIndexOfTalkGroupId));
                _item_1.setMid(_cursor.getLong(_cursorIndexOfMid));
                _item_1.setEt(_cursor.getString(_cursorIndexOfEt));
                _item_1.setMt(_cursor.getString(_cursorIndexOfMt));
                final Map<String, Object> _tmpData;
                _tmpData = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfData));
                _item_1.setData(_tmpData);
                final Map<String, Object> _tmpH5Extra;
                _tmpH5Extra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfH5Extra));
                _item_1.setH5Extra(_tmpH5Extra);
                final Map<String, Object> _tmpNativeExtra;
                _tmpNativeExtra = ExtrasJsonParser.parse(_cursor.getString(_cursorIndexOfNativeExtra));
                _item_1.setNativeExtra(_tmpNativeExtra);
                _item_1.setBridgeMsgId(_cursor.getString(_cursorIndexOfBridgeMsgId));
                _item_1.setClientFileId(_cursor.getString(_cursorIndexOfClientFileId));
                _item_1.setIdentityKey(_cursor.getString(_cursorIndexOfIdentityKey));
                _item_1.setIsForward(_cursor.getInt(_cursorIndexOfIsForward));
                _item_1.setSendStatus(_cursor.getInt(_cursorIndexOfSendStatus));
                _item_1.setShow(_cursor.getInt(_cursorIndexOfShow));
                _item_1.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
                _item_1.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts visible, unforwarded messages of a visitor and company whose echatId is strictly
     * greater than afterEchatId. For example, matching ids 5, 9 and 14 with afterEchatId 9 give 1.
     */
    @Override
    public Integer countUnforwardedAfterEchatId(final String visitorId, final Long companyId,
            final Integer afterEchatId) {
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and isForward = 0 and show = 1 and echatId > ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        if (afterEchatId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, afterEchatId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Integer _result;
            // A single count row is always present, so the Integer result is 0, not null, when
            // nothing qualifies.
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts visible messages with mid in the half-open range [midGte, midLt) for a visitor and
     * company. It is the count that matches the list findInMidRange returns for the same bounds.
     */
    @Override
    public Integer countInMidRange(final String visitorId, final Long companyId,
            final Long midGte, final Long midLt) {
        final String _sql = "select count(echatId) from messages where visitorId = ? and companyId = ? and mid < ? and mid >= ? and show = 1 order by mid DESC, createTime DESC, echatId DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        _argIndex = 3;
        // As in findInMidRange, the upper bound midLt fills the "mid < ?" slot at position 3, and
        // midGte fills position 4, the reverse of the parameter order.
        if (midLt == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midLt);
        }
        _argIndex = 4;
        if (midGte == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, midGte);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the highest mid stored for a visitor and company. Because the return type is a
     * primitive long, it falls back to 0 when no row has a mid, so callers cannot tell "none"
     * apart from a real mid of 0.
     */
    @Override
    public long getLatestMid(final String visitorId, final Long companyId) {
        // "mid not null" keeps NULL mids out of the descending sort, so the first row, when
        // present, always holds a real number for getLong to read.
        final String _sql = "select mid from messages where visitorId = ? and companyId = ? and mid not null order by mid desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        _argIndex = 2;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final long _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the createTime of the newest row that has a mid for this visitor, across all
     * companies. Returns null when the visitor has no such row.
     */
    @Override
    public Long getLatestCreateTime(final String visitorId) {
        // Only createTime is selected, and the sort is on createTime rather than mid. The row
        // returned is the latest by time, even if another row has a higher mid.
        final String _sql = "select createTime from messages where visitorId = ? and mid not null order by createTime desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (visitorId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, visitorId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final Long _result;
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists each distinct visitorId that has messages under the given company. The order is not
     * defined, and a null companyId gives an empty list.
     */
    @Override
    public List<String> findVisitorIds(final Long companyId) {
        final String _sql = "SELECT DISTINCT visitorId FROM messages where companyId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (companyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, companyId);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Each row has the single visitorId column at index 0. If some matching rows store
                // a NULL visitorId, DISTINCT keeps one of them, and it appears in the list as a
                // null element.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets isForward to the given value on every row whose echatId is in the list, and returns how
     * many rows changed. The statement is compiled fresh on each call because the number of
     * placeholders depends on the list size.
     */
    @Override
    public int updateForwardFlag(final int isForward, final List<Long> echatIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The built SQL for ids [4, 7, 9] is "UPDATE messages SET isForward = ? WHERE echatId in
        // (?,?,?)". The flag goes in position 1 and the ids fill positions 2 to 4 in list order.
        _stringBuilder.append("UPDATE messages SET isForward = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE echatId in (");
        // An empty list yields "in ()", which SQLite accepts and treats as matching nothing, so
        // the update changes 0 rows.
        final int _inputSize = echatIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isForward);
        // Id binding starts at position 2 because position 1 already holds the isForward value.
        _argIndex = 2;
        for (Long _item : echatIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The statement is compiled and bound before the transaction opens. Only its execution and
        // the row count are inside the transaction.
        database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs a query built by the caller and returns the first column of its first row as a Long. An
     * empty result or a NULL value gives null. The caller keeps ownership of the query object, so
     * nothing here releases it.
     */
    @Override
    public Long executeLongQuery(final SupportSQLiteQuery query) {
        final Cursor _cursor = database.query(query);
        try {
            final Long _result;
            // Any query passes through this method; only column 0 of the first row is read, and
            // the remaining rows or columns are ignored.
            if(_cursor.moveToFirst()) {
                final Long _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(0);
                }
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
