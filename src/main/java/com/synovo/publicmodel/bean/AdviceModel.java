/*
 * Response holder for the notice and banner page: code and message, plus a context whose list
 * field carries the items.
 */
package com.synovo.publicmodel.bean;

import java.util.List;

/**
 * Notices and banners: one page of AdviceBean in context.list.
 */
public class AdviceModel {
    private String code;
    private String message;
    /**
     * The page wrapper is itself an AdviceBean, so one class serves as both page and item; at the
     * page level, read getList() for the items.
     */
    private AdviceBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdviceBean getContext() {
        return context;
    }

    /**
     * One notice or banner. position 0 is a carousel banner, 1 a pop-up; type 1 opens url in a
     * web view.
     */
    public static class AdviceBean {
        private long id;
        private String title;
        private String content;
        private String images;
        private String url;
        private int type;
        private int position;
        private int sort;
        private long gmtCreated;
        private boolean readFlag;
        private List<AdviceBean> list;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }

        public int getSort() {
            return sort;
        }

        public long getGmtCreated() {
            return gmtCreated;
        }

        public boolean isReadFlag() {
            return readFlag;
        }

        /**
         * readFlag is the only field of AdviceBean with a setter, so a screen can mark an item as
         * read locally without reloading the page.
         */
        public void setReadFlag(boolean readFlag) {
            this.readFlag = readFlag;
        }

        public List<AdviceBean> getList() {
            return list;
        }
    }
}
