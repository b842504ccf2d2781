/*
 * Declares the Talk data-access contract: single and batch inserts, updates that return an int,
 * counts, deletes, existence checks, and queries filtered by talk id, talk type, company or
 * keyword, plus paged reads.
 */
package com.landaria.echatsdk.sdk.pro;

import com.landaria.echatsdk.datalib.entity.Talk;

import java.util.List;

public interface TalkDao {

    Long insertTalk(Talk talk);
    
    List<Talk> queryAll();
    
    int countAll();
    
    /**
     * Paged reads take the limit first and the offset second.
     */
    List<Talk> queryPage(int limit, int offset);
    
    List<Talk> queryByType(int talkType);
    
    List<Talk> queryPageByType(int talkType, int limit, int offset);
    
    void updateStatusRange(int from, int to);
    
    void insertAll(List<Talk> talks);
    
    int updateAll(List<Talk> talks);

    int updateTalk(Talk talk);
    
    int countByTalkType(int talkType);

    int countByTalkId(String talkId);

    int countByTalkIdAndType(String talkId, int talkType);

    int countByTalkIdCompanyAndType(String talkId, Long companyId, int talkType);

    int deleteByTalkIdCompanyAndType(String talkId, Long companyId, int talkType);
    
    List<Talk> queryByTalkIdAndCompany(String talkId, Long companyId);
    
    List<Talk> queryByCompanyAndKeyword(String visitorId, Long companyId, String keyword);
    
    List<Talk> queryByTalkIdAndType(String talkId, int talkType);
    
    boolean existsByTalkIdAndCompany(String talkId, Long companyId);
    
    boolean existsByTalkIdCompanyAndType(String talkId, Long companyId, int talkType);
    
    int countUnreadByTalkId(String talkId, Long companyId);

    List<String> queryAllTalkIds();
    
    /**
     * Takes a list of company ids, where the other count methods take a single one.
     */
    int countByTalkIdsCompanyAndType(String talkId, List<Long> companyIds, int talkType);
}
