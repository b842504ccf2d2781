/*
 * Declares the reads and writes of ChatMessage rows used by the SDK. ChatDataStore, for one, goes
 * through findLatestByClientFileId, findById and updateMessage. Most lookups are scoped by
 * visitorId and companyId, and many select by mid values. Two methods return LiveData to be
 * observed; the rest return their result directly.
 */
package com.landaria.echatsdk.sdk.pro;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteQuery;

import com.landaria.echatsdk.datalib.entity.ChatMessage;

import java.util.List;

/**
 * Data access for the messages table (implemented by MessageDao).
 */
public interface ChatMessageDao {
    void insertMessage(ChatMessage message);

    void updateMessages(List<ChatMessage> messages);

    ChatMessage findByBridgeMsgId(String visitorId, Long companyId, String bridgeMsgId);

    ChatMessage findLastVisibleMessage(String visitorId, Long companyId);

    int deleteMessages(List<ChatMessage> messages);

    void insertMessages(List<ChatMessage> messages);

    List<ChatMessage> findRecentVisible(String visitorId, Long companyId, Integer limit);

    void updateMessage(ChatMessage message);

    int deleteByVisitorCompanyMt(String visitorId, Long companyId, String mt);

    int deleteByEchatIdVisitorCompany(Integer echatId, String visitorId, Long companyId);

    List<ChatMessage> findAll();

    void deleteAll();

    List<ChatMessage> findInMidRange(Long midGte, Long midLt, String visitorId, Long companyId);

    /**
     * Returns LiveData rather than a list, so the caller observes the result instead of reading it
     * once.
     */
    LiveData<List<ChatMessage>> observeForwardableMessages(String visitorId, Long companyId);

    List<ChatMessage> findHiddenWithEt();

    List<ChatMessage> findInMidRangeDesc(String visitorId, Long companyId, Long midGte, Long midLte);

    List<ChatMessage> findFromMid(Long midGte, String visitorId, Long companyId);

    ChatMessage findLatestByClientFileId(String visitorId, Long companyId, String clientFileId);

    List<ChatMessage> findVisibleFromMid(String visitorId, Long companyId, Long midGte);

    List<ChatMessage> findAfterMid(String visitorId, Long companyId, Long midGt);

    List<ChatMessage> findBeforeMidLimit(Integer midLtId, String visitorId, Long companyId, Integer limit);

    List<ChatMessage> findFromMidLimit(String visitorId, Long companyId, Long midGte, Integer limit);

    LiveData<Integer> observeUnforwardedCount(String visitorId, Long companyId);

    List<ChatMessage> findByVisitorId(String visitorId);

    ChatMessage findByEchatId(String visitorId, Long companyId, Integer echatId);

    ChatMessage findByMid(String visitorId, Long companyId, Long mid);

    List<ChatMessage> findForwardableAsc(String visitorId, Long companyId);

    ChatMessage findById(Integer id);

    Long countBeforeMid(Long midLt, String visitorId, Long companyId);

    ChatMessage findLatestByIdentityKey(String visitorId, Long companyId, String identityKey);

    /**
     * Takes any number of et values in one call.
     */
    List<ChatMessage> findByEtInWithFailedStatus(String... et);

    Integer countUnforwardedAfterEchatId(String visitorId, Long companyId, Integer afterEchatId);

    Integer countInMidRange(String visitorId, Long companyId, Long midGte, Long midLt);

    /**
     * Returns a primitive long, unlike the boxed Long of getLatestCreateTime, so its result cannot
     * be null.
     */
    long getLatestMid(String visitorId, Long companyId);

    Long getLatestCreateTime(String visitorId);

    List<String> findVisitorIds(Long companyId);

    int updateForwardFlag(int isForward, List<Long> echatIds);

    /**
     * Runs a query built by the caller and gives back its result as one Long.
     */
    Long executeLongQuery(SupportSQLiteQuery query);
}
