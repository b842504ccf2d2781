/*
 * Defines the SQLite schema for eight chat tables (messages, configs, chats, staffs, files, wgets,
 * h5_data, talk_list) and hands out the DAO objects used to reach them. createOpenHelper wraps a
 * RoomOpenHelper delegate around the configured helper factory. That delegate creates or drops the
 * tables, checks after a migration that each table's columns and indexes match the expected
 * layout, and on open stores the connection and starts the invalidation tracker.
 * createInvalidationTracker names the same eight tables, and clearAllTables empties them in one
 * transaction. Each DAO getter builds its DAO lazily, at most once per database instance, passing
 * this database object to it.
 */
package com.landaria.echatsdk.datalib;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.landaria.echatsdk.sdk.pro.ChatDao;
import com.landaria.echatsdk.sdk.pro.ChatDaoImpl;
import com.landaria.echatsdk.sdk.pro.ConfigDao;
import com.landaria.echatsdk.sdk.pro.ConfigDaoImpl;
import com.landaria.echatsdk.sdk.pro.FileDataDao;
import com.landaria.echatsdk.sdk.pro.FileDataDaoImpl;
import com.landaria.echatsdk.sdk.pro.H5DataDao;
import com.landaria.echatsdk.sdk.pro.H5DataDaoImpl;
import com.landaria.echatsdk.sdk.pro.MessageDao;
import com.landaria.echatsdk.sdk.pro.StaffDao;
import com.landaria.echatsdk.sdk.pro.StaffDaoImpl;
import com.landaria.echatsdk.sdk.pro.TalkListDao;
import com.landaria.echatsdk.sdk.pro.TalkListDaoImpl;
import com.landaria.echatsdk.sdk.pro.WaitGetDao;
import com.landaria.echatsdk.sdk.pro.WgetDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The eight DAO fields below start null and are each filled by their own getter at most once,
 * under the lock on this instance. They are volatile so that the unlocked first read in a getter
 * sees a fully built DAO when another thread published it.
 */
public class EChatDatabase_Impl extends EChatDatabase {
    public volatile MessageDao messageDao;

    public volatile ConfigDao configDao;

    public volatile ChatDao chatDao;

    public volatile WaitGetDao wgetDao;

    public volatile FileDataDao fileDao;

    public volatile TalkListDao talkListDao;

    public volatile H5DataDao h5DataDao;

    public volatile StaffDao staffDao;

    /**
     * The Room base class calls this while the database is being built. The returned helper wraps
     * the callback made here, and that callback decides on open whether to create the tables,
     * migrate and validate them, or just open them.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(23) declares schema version 23, which RoomOpenHelper compares with the file's
        // stored version to choose between onCreate and a migration. On open it also compares the
        // hash stored in room_master_table with the first string passed after the delegate,
        // accepting the second string as an older form, and throws on a mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(23) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every table is created with IF NOT EXISTS, so running this on a file that
                // already holds a table of that name keeps the old table unchanged, whatever its
                // columns. The NOT NULL markers here must agree with the notNull flags in
                // validateMigration, or a migrated file would never pass the check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `talk_group_id` TEXT, `mid` INTEGER NOT NULL, `et` TEXT, `mt` TEXT, `data` TEXT, `h5Extra` TEXT, `nativeExtra` TEXT, `bridgeMsgId` TEXT, `clientFileId` TEXT, `identityKey` TEXT, `isForward` INTEGER NOT NULL, `sendStatus` INTEGER NOT NULL, `show` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `configs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `companyId` INTEGER, `data` TEXT, `mt` TEXT, `isForward` INTEGER NOT NULL, `isPublic` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorId` TEXT, `talkId` TEXT, `companyId` INTEGER, `unreadCount` INTEGER NOT NULL, `staffId` INTEGER NOT NULL, `chatStatus` INTEGER NOT NULL, `status` INTEGER NOT NULL, `canChatNow` INTEGER NOT NULL, `talkType` INTEGER NOT NULL, `lastMessage` TEXT, `icon` TEXT, `title` TEXT, `top` INTEGER NOT NULL, `hide` INTEGER NOT NULL, `need_sync` INTEGER NOT NULL, `min_mid` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `staffs` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `staffId` TEXT, `staffNickName` TEXT, `staffInfo` TEXT, `staffPhone` TEXT, `staffHead` TEXT, `staff_head_path` TEXT, `companyId` INTEGER, `need_update` INTEGER NOT NULL)");
                // Unique over (companyId, staffId), so a second staff row with the same pair
                // violates the constraint. Both columns are nullable, and SQLite treats NULLs as
                // distinct in a unique index, so rows with a NULL in either column never collide.
                _db.execSQL("CREATE UNIQUE INDEX `index_staffs_companyId_staffId` ON `staffs` (`companyId`, `staffId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `files` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identityKey` TEXT, `url` TEXT, `filePath` TEXT, `type` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT, `extra4` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `wgets` (`echatId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `url` TEXT, `companyId` INTEGER, `visitorId` TEXT)");
                // h5_data and talk_list spell their columns in snake_case (echat_id, visitor_id,
                // company_id), while the other tables use camelCase. The names checked in
                // validateMigration must use exactly these spellings.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `h5_data` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `key` TEXT, `value` TEXT, `cid` INTEGER NOT NULL)");
                // Plain, non-unique index, so duplicate (visitor_id, company_id) pairs are
                // allowed. It serves lookups that filter on visitor_id, or on visitor_id together
                // with company_id.
                _db.execSQL("CREATE  INDEX `index_h5_data_visitor_id_company_id` ON `h5_data` (`visitor_id`, `company_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `talk_list` (`echat_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitor_id` TEXT, `company_id` INTEGER, `chat_id` INTEGER NOT NULL, `talk_group_id` TEXT, `pre_talk_group_id` TEXT, `min_mid` INTEGER NOT NULL, `max_mid` INTEGER NOT NULL, `is_roam` INTEGER NOT NULL, `is_current` INTEGER NOT NULL, `talk_datetime` INTEGER NOT NULL)");
                _db.execSQL("CREATE  INDEX `index_talk_list_visitor_id_company_id` ON `talk_list` (`visitor_id`, `company_id`)");
                // Separate index on chat_id alone, because the composite index above starts with
                // visitor_id and cannot serve an equality lookup on chat_id by itself.
                _db.execSQL("CREATE  INDEX `index_talk_list_chat_id` ON `talk_list` (`chat_id`)");
                // room_master_table holds the schema identity hash read back on later opens.
                // dropAllTables does not drop it, so INSERT OR REPLACE overwrites the same row on
                // a rebuild instead of adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"12d578743282a91c1b9733ee0430e1b5\")");
            }

            // Drops the eight data tables, and SQLite removes their indexes along with them.
            // RoomOpenHelper calls this, followed by createAllTables, when it rebuilds the schema
            // instead of migrating, and every stored row is lost.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `configs`");
                _db.execSQL("DROP TABLE IF EXISTS `chats`");
                _db.execSQL("DROP TABLE IF EXISTS `staffs`");
                _db.execSQL("DROP TABLE IF EXISTS `files`");
                _db.execSQL("DROP TABLE IF EXISTS `wgets`");
                _db.execSQL("DROP TABLE IF EXISTS `h5_data`");
                _db.execSQL("DROP TABLE IF EXISTS `talk_list`");
            }

            // Runs after createAllTables on a brand-new file and passes the database to each
            // registered callback in list order. mCallbacks is null when no callbacks were
            // registered, which the check covers.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is assigned before the tracker and the callbacks run, so anything they
                // reach through this database object already finds the open connection.
                mDatabase = _db;
                // Sets up invalidation tracking on this connection before the user callbacks run,
                // so the tracker is ready by the time any of them touches the tables.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs after a migration. For each table it builds the expected TableInfo and compares
            // it with what TableInfo.read finds in the migrated file. The first mismatch throws,
            // so tables later in the sequence are not checked. The order follows createAllTables.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity 18 equals the column count of messages. It only sizes the
                // map and has no effect on the comparison.
                final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(18);
                // The Column arguments are name, type affinity, NOT NULL flag and primary-key
                // position. echatId is position 1 and the only key column, while 0 marks a column
                // outside the key. For example, a migration that added mid without NOT NULL reads
                // back notNull=false, so equals fails.
                _columnsMessages.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsMessages.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0));
                _columnsMessages.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0));
                _columnsMessages.put("talk_group_id", new TableInfo.Column("talk_group_id", "TEXT", false, 0));
                _columnsMessages.put("mid", new TableInfo.Column("mid", "INTEGER", true, 0));
                _columnsMessages.put("et", new TableInfo.Column("et", "TEXT", false, 0));
                _columnsMessages.put("mt", new TableInfo.Column("mt", "TEXT", false, 0));
                _columnsMessages.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsMessages.put("h5Extra", new TableInfo.Column("h5Extra", "TEXT", false, 0));
                _columnsMessages.put("nativeExtra", new TableInfo.Column("nativeExtra", "TEXT", false, 0));
                _columnsMessages.put("bridgeMsgId", new TableInfo.Column("bridgeMsgId", "TEXT", false, 0));
                _columnsMessages.put("clientFileId", new TableInfo.Column("clientFileId", "TEXT", false, 0));
                _columnsMessages.put("identityKey", new TableInfo.Column("identityKey", "TEXT", false, 0));
                _columnsMessages.put("isForward", new TableInfo.Column("isForward", "INTEGER", true, 0));
                _columnsMessages.put("sendStatus", new TableInfo.Column("sendStatus", "INTEGER", true, 0));
                _columnsMessages.put("show", new TableInfo.Column("show", "INTEGER", true, 0));
                _columnsMessages.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsMessages.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                // Empty foreign-key and index sets mean the migrated messages table must have
                // neither. An extra index left by a migration therefore fails the comparison just
                // as a wrong column does.
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                // TableInfo.read inspects the live schema of the named table in _db. For a table
                // that does not exist it finds no columns, which also fails the comparison.
                final TableInfo _existingMessages = TableInfo.read(_db, "messages");
                // The message names the table and its entity class and prints both layouts, so the
                // differing column or index can be read off the exception directly.
                if (! _infoMessages.equals(_existingMessages)) {
                    throw new IllegalStateException("Migration didn't properly handle messages(com.landaria.echatsdk.datalib.entity.ChatMessage).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                final HashMap<String, TableInfo.Column> _columnsConfigs = new HashMap<String, TableInfo.Column>(9);
                _columnsConfigs.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsConfigs.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0));
                _columnsConfigs.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0));
                _columnsConfigs.put("data", new TableInfo.Column("data", "TEXT", false, 0));
                _columnsConfigs.put("mt", new TableInfo.Column("mt", "TEXT", false, 0));
                _columnsConfigs.put("isForward", new TableInfo.Column("isForward", "INTEGER", true, 0));
                _columnsConfigs.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0));
                _columnsConfigs.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsConfigs.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConfigs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConfigs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConfigs = new TableInfo("configs", _columnsConfigs, _foreignKeysConfigs, _indicesConfigs);
                final TableInfo _existingConfigs = TableInfo.read(_db, "configs");
                if (! _infoConfigs.equals(_existingConfigs)) {
                    throw new IllegalStateException("Migration didn't properly handle configs(com.landaria.echatsdk.datalib.entity.ConfigMessage).\n"
                            + " Expected:\n" + _infoConfigs + "\n"
                            + " Found:\n" + _existingConfigs);
                }
                // chats has nineteen columns. Its counters and flags (unreadCount, top, hide,
                // need_sync, min_mid) are all NOT NULL, and each one must come out of a migration
                // that way.
                final HashMap<String, TableInfo.Column> _columnsChats = new HashMap<String, TableInfo.Column>(19);
                _columnsChats.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsChats.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0));
                _columnsChats.put("talkId", new TableInfo.Column("talkId", "TEXT", false, 0));
                _columnsChats.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0));
                _columnsChats.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0));
                _columnsChats.put("staffId", new TableInfo.Column("staffId", "INTEGER", true, 0));
                _columnsChats.put("chatStatus", new TableInfo.Column("chatStatus", "INTEGER", true, 0));
                _columnsChats.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsChats.put("canChatNow", new TableInfo.Column("canChatNow", "INTEGER", true, 0));
                _columnsChats.put("talkType", new TableInfo.Column("talkType", "INTEGER", true, 0));
                _columnsChats.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", false, 0));
                _columnsChats.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
                _columnsChats.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsChats.put("top", new TableInfo.Column("top", "INTEGER", true, 0));
                _columnsChats.put("hide", new TableInfo.Column("hide", "INTEGER", true, 0));
                _columnsChats.put("need_sync", new TableInfo.Column("need_sync", "INTEGER", true, 0));
                _columnsChats.put("min_mid", new TableInfo.Column("min_mid", "INTEGER", true, 0));
                _columnsChats.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsChats.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysChats = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesChats = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoChats = new TableInfo("chats", _columnsChats, _foreignKeysChats, _indicesChats);
                final TableInfo _existingChats = TableInfo.read(_db, "chats");
                if (! _infoChats.equals(_existingChats)) {
                    throw new IllegalStateException("Migration didn't properly handle chats(com.landaria.echatsdk.datalib.entity.Chat).\n"
                            + " Expected:\n" + _infoChats + "\n"
                            + " Found:\n" + _existingChats);
                }
                final HashMap<String, TableInfo.Column> _columnsStaffs = new HashMap<String, TableInfo.Column>(9);
                _columnsStaffs.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsStaffs.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0));
                _columnsStaffs.put("staffNickName", new TableInfo.Column("staffNickName", "TEXT", false, 0));
                _columnsStaffs.put("staffInfo", new TableInfo.Column("staffInfo", "TEXT", false, 0));
                _columnsStaffs.put("staffPhone", new TableInfo.Column("staffPhone", "TEXT", false, 0));
                _columnsStaffs.put("staffHead", new TableInfo.Column("staffHead", "TEXT", false, 0));
                _columnsStaffs.put("staff_head_path", new TableInfo.Column("staff_head_path", "TEXT", false, 0));
                _columnsStaffs.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0));
                _columnsStaffs.put("need_update", new TableInfo.Column("need_update", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStaffs = new HashSet<TableInfo.ForeignKey>(0);
                // staffs is one of the three tables that expect indexes, here a single one. Any
                // migration touching staffs has to recreate it.
                final HashSet<TableInfo.Index> _indicesStaffs = new HashSet<TableInfo.Index>(1);
                // The true flag mirrors the UNIQUE in createAllTables. The column list is compared
                // in order, so an index on (staffId, companyId) would not match.
                _indicesStaffs.add(new TableInfo.Index("index_staffs_companyId_staffId", true, Arrays.asList("companyId", "staffId")));
                final TableInfo _infoStaffs = new TableInfo("staffs", _columnsStaffs, _foreignKeysStaffs, _indicesStaffs);
                final TableInfo _existingStaffs = TableInfo.read(_db, "staffs");
                if (! _infoStaffs.equals(_existingStaffs)) {
                    throw new IllegalStateException("Migration didn't properly handle staffs(com.landaria.echatsdk.datalib.entity.Staff).\n"
                            + " Expected:\n" + _infoStaffs + "\n"
                            + " Found:\n" + _existingStaffs);
                }
                final HashMap<String, TableInfo.Column> _columnsFiles = new HashMap<String, TableInfo.Column>(9);
                _columnsFiles.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsFiles.put("identityKey", new TableInfo.Column("identityKey", "TEXT", false, 0));
                _columnsFiles.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0));
                _columnsFiles.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                _columnsFiles.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0));
                _columnsFiles.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0));
                _columnsFiles.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0));
                _columnsFiles.put("extra4", new TableInfo.Column("extra4", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFiles = new TableInfo("files", _columnsFiles, _foreignKeysFiles, _indicesFiles);
                final TableInfo _existingFiles = TableInfo.read(_db, "files");
                if (! _infoFiles.equals(_existingFiles)) {
                    throw new IllegalStateException("Migration didn't properly handle files(com.landaria.echatsdk.datalib.entity.FileData).\n"
                            + " Expected:\n" + _infoFiles + "\n"
                            + " Found:\n" + _existingFiles);
                }
                // wgets is the smallest table: a key plus three nullable columns, with no indexes
                // expected.
                final HashMap<String, TableInfo.Column> _columnsWgets = new HashMap<String, TableInfo.Column>(4);
                _columnsWgets.put("echatId", new TableInfo.Column("echatId", "INTEGER", true, 1));
                _columnsWgets.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsWgets.put("companyId", new TableInfo.Column("companyId", "INTEGER", false, 0));
                _columnsWgets.put("visitorId", new TableInfo.Column("visitorId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysWgets = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesWgets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoWgets = new TableInfo("wgets", _columnsWgets, _foreignKeysWgets, _indicesWgets);
                final TableInfo _existingWgets = TableInfo.read(_db, "wgets");
                if (! _infoWgets.equals(_existingWgets)) {
                    throw new IllegalStateException("Migration didn't properly handle wgets(com.landaria.echatsdk.datalib.entity.WaitGet).\n"
                            + " Expected:\n" + _infoWgets + "\n"
                            + " Found:\n" + _existingWgets);
                }
                final HashMap<String, TableInfo.Column> _columnsH5Data = new HashMap<String, TableInfo.Column>(6);
                _columnsH5Data.put("echat_id", new TableInfo.Column("echat_id", "INTEGER", true, 1));
                _columnsH5Data.put("visitor_id", new TableInfo.Column("visitor_id", "TEXT", false, 0));
                _columnsH5Data.put("company_id", new TableInfo.Column("company_id", "INTEGER", false, 0));
                _columnsH5Data.put("key", new TableInfo.Column("key", "TEXT", false, 0));
                _columnsH5Data.put("value", new TableInfo.Column("value", "TEXT", false, 0));
                _columnsH5Data.put("cid", new TableInfo.Column("cid", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysH5Data = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesH5Data = new HashSet<TableInfo.Index>(1);
                // false mirrors the CREATE INDEX without UNIQUE for h5_data. A migration that made
                // this index unique would fail here.
                _indicesH5Data.add(new TableInfo.Index("index_h5_data_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id")));
                final TableInfo _infoH5Data = new TableInfo("h5_data", _columnsH5Data, _foreignKeysH5Data, _indicesH5Data);
                final TableInfo _existingH5Data = TableInfo.read(_db, "h5_data");
                if (! _infoH5Data.equals(_existingH5Data)) {
                    throw new IllegalStateException("Migration didn't properly handle h5_data(com.landaria.echatsdk.datalib.entity.H5Data).\n"
                            + " Expected:\n" + _infoH5Data + "\n"
                            + " Found:\n" + _existingH5Data);
                }
                // talk_list has eleven columns with echat_id as the only key column. Its NOT NULL
                // counters (min_mid, max_mid, is_roam, is_current, talk_datetime) must survive a
                // migration with that constraint.
                final HashMap<String, TableInfo.Column> _columnsTalkList = new HashMap<String, TableInfo.Column>(11);
                _columnsTalkList.put("echat_id", new TableInfo.Column("echat_id", "INTEGER", true, 1));
                _columnsTalkList.put("visitor_id", new TableInfo.Column("visitor_id", "TEXT", false, 0));
                _columnsTalkList.put("company_id", new TableInfo.Column("company_id", "INTEGER", false, 0));
                _columnsTalkList.put("chat_id", new TableInfo.Column("chat_id", "INTEGER", true, 0));
                _columnsTalkList.put("talk_group_id", new TableInfo.Column("talk_group_id", "TEXT", false, 0));
                _columnsTalkList.put("pre_talk_group_id", new TableInfo.Column("pre_talk_group_id", "TEXT", false, 0));
                _columnsTalkList.put("min_mid", new TableInfo.Column("min_mid", "INTEGER", true, 0));
                _columnsTalkList.put("max_mid", new TableInfo.Column("max_mid", "INTEGER", true, 0));
                _columnsTalkList.put("is_roam", new TableInfo.Column("is_roam", "INTEGER", true, 0));
                _columnsTalkList.put("is_current", new TableInfo.Column("is_current", "INTEGER", true, 0));
                _columnsTalkList.put("talk_datetime", new TableInfo.Column("talk_datetime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTalkList = new HashSet<TableInfo.ForeignKey>(0);
                // Both talk_list indexes must be present and non-unique after a migration. A
                // missing one, or a third one, makes the set comparison fail.
                final HashSet<TableInfo.Index> _indicesTalkList = new HashSet<TableInfo.Index>(2);
                _indicesTalkList.add(new TableInfo.Index("index_talk_list_visitor_id_company_id", false, Arrays.asList("visitor_id", "company_id")));
                _indicesTalkList.add(new TableInfo.Index("index_talk_list_chat_id", false, Arrays.asList("chat_id")));
                final TableInfo _infoTalkList = new TableInfo("talk_list", _columnsTalkList, _foreignKeysTalkList, _indicesTalkList);
                final TableInfo _existingTalkList = TableInfo.read(_db, "talk_list");
                if (! _infoTalkList.equals(_existingTalkList)) {
                    throw new IllegalStateException("Migration didn't properly handle talk_list(com.landaria.echatsdk.datalib.entity.Talk).\n"
                            + " Expected:\n" + _infoTalkList + "\n"
                            + " Found:\n" + _existingTalkList);
                }
            }
        }, "12d578743282a91c1b9733ee0430e1b5", "1593e65dc7e80704a0e84481db67b1c6");
        // Only the context, the file name and the RoomOpenHelper callback go into the helper
        // configuration. The schema logic therefore stays in the callback whatever helper the
        // factory builds.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The concrete helper comes from the factory chosen when the database was built. Swapping
        // the factory changes how the file is opened without touching the schema code above.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Lists the same eight table names as createAllTables. Change notifications exist only for the
     * tables named here, so a new table needs adding both here and in the schema.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "messages","configs","chats","staffs","files","wgets","h5_data","talk_list");
    }

    /**
     * Deletes every row from all eight tables, then checkpoints and compacts the file. The tables
     * themselves, their indexes and room_master_table stay in place.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread (unless the database was built to allow
        // main-thread queries), since the deletes and VACUUM below can block for a long time on a
        // large file.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful is skipped, and endTransaction in
            // finally rolls back all of them, so no table is left half-cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `configs`");
            _db.execSQL("DELETE FROM `chats`");
            _db.execSQL("DELETE FROM `staffs`");
            _db.execSQL("DELETE FROM `files`");
            _db.execSQL("DELETE FROM `wgets`");
            _db.execSQL("DELETE FROM `h5_data`");
            _db.execSQL("DELETE FROM `talk_list`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open. In that case the freed pages stay in the file until a
            // later VACUUM.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns the cached DAO on most calls. The
     * second null check inside the lock stops two threads that both saw null from building two
     * instances. The same pattern repeats in every getter below.
     */
    @Override
    public MessageDao getMessageDao() {
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized(this) {
                if(messageDao == null) {
                    messageDao = new MessageDao(this);
                }
                return messageDao;
            }
        }
    }

    /**
     * Same pattern as getMessageDao. The ConfigDaoImpl built on the first call is returned to
     * every later caller of this database instance.
     */
    @Override
    public ConfigDao getConfigDao() {
        if (configDao != null) {
            return configDao;
        } else {
            synchronized(this) {
                if(configDao == null) {
                    configDao = new ConfigDaoImpl(this);
                }
                return configDao;
            }
        }
    }

    /**
     * Builds ChatDaoImpl once under the lock on this instance and caches it in chatDao for later
     * calls.
     */
    @Override
    public ChatDao getChatDao() {
        if (chatDao != null) {
            return chatDao;
        } else {
            synchronized(this) {
                if(chatDao == null) {
                    chatDao = new ChatDaoImpl(this);
                }
                return chatDao;
            }
        }
    }

    /**
     * Returns a WaitGetDao backed by WgetDaoImpl, created on the first call and cached in wgetDao.
     */
    @Override
    public WaitGetDao getWgetDao() {
        if (wgetDao != null) {
            return wgetDao;
        } else {
            synchronized(this) {
                if(wgetDao == null) {
                    wgetDao = new WgetDaoImpl(this);
                }
                return wgetDao;
            }
        }
    }

    /**
     * Creates FileDataDaoImpl once and serves the cached instance afterwards. All getters lock the
     * same monitor, so first calls on different DAOs briefly wait on one another.
     */
    @Override
    public FileDataDao getFileDao() {
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized(this) {
                if(fileDao == null) {
                    fileDao = new FileDataDaoImpl(this);
                }
                return fileDao;
            }
        }
    }

    /**
     * Lazily builds TalkListDaoImpl and keeps it in talkListDao for the lifetime of this database
     * object.
     */
    @Override
    public TalkListDao getTalkListDao() {
        if (talkListDao != null) {
            return talkListDao;
        } else {
            synchronized(this) {
                if(talkListDao == null) {
                    talkListDao = new TalkListDaoImpl(this);
                }
                return talkListDao;
            }
        }
    }

    /**
     * Builds H5DataDaoImpl on the first call and returns the same cached instance from then on.
     */
    @Override
    public H5DataDao getH5DataDao() {
        if (h5DataDao != null) {
            return h5DataDao;
        } else {
            synchronized(this) {
                if(h5DataDao == null) {
                    h5DataDao = new H5DataDaoImpl(this);
                }
                return h5DataDao;
            }
        }
    }

    /**
     * Last of the getters. staffDao is filled once, like the others, and a new database instance
     * starts again with all eight fields null.
     */
    @Override
    public StaffDao getStaffDao() {
        if (staffDao != null) {
            return staffDao;
        } else {
            synchronized(this) {
                if(staffDao == null) {
                    staffDao = new StaffDaoImpl(this);
                }
                return staffDao;
            }
        }
    }
}
