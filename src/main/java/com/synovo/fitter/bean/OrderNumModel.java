/*
 * Carries a result envelope of a code string, a message and an OrderNumBean of order counters,
 * where each counter is a plain int for one status, day or page bucket. OrderNumModel holds the
 * nested bean by reference, and its toString embeds the bean's own toString so a single call
 * renders both levels. Neither class computes or cross-checks any count; each value is whatever
 * was last set, and an unset counter reads 0.
 */
package com.synovo.fitter.bean;

public class OrderNumModel {
    String code;
    String message;
    OrderNumBean context;

    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", context=" + context +
                '}';
    }

    /**
     * The code is a String, so callers compare it with equals rather than ==.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held bean itself, not a copy, so setting counters on the result changes this
     * model's context.
     */
    public OrderNumBean getContext() {
        return context;
    }

    public void setContext(OrderNumBean context) {
        this.context = context;
    }

    /**
     * Static, so it can be created and filled without an enclosing OrderNumModel instance.
     */
    public static class OrderNumBean {

        /**
         * All counters are int and default to 0, so a count that was never set cannot be told
         * apart from a real zero.
         */
        private int waitReservationCount;
        private int waitHandleTicketCount;
        private int complaintClaimCount;

        private int taskHallCount;
        private int orderApplyCount;
        private int waitAcceptCount;
        private int waitServiceCount;
        private int waitAcceptanceCount;
        private int waitUrgentCount;

        /**
         * The three per-day counts for today, tomorrow and the day after are stored on their own;
         * nothing here requires them to add up to waitServiceCount or any other total.
         */
        private int todayWaitService;
        private int tomorrowWaitService;
        private int dayAfterTomorrowWaitService;

        /**
         * mustFollowOrderCount and pendingCount are separate values; neither is derived from the
         * other counters.
         */
        private int mustFollowOrderCount;
        private int pendingCount;

        private int falseReservationCount;
        /**
         * pageOne through pageEight are eight separate counters with no array or index behind
         * them, so adding a ninth means a new field plus its getter and setter, and a toString
         * entry if it should be logged.
         */
        private int pageOne;
        private int pageTwo;
        private int pageThree;
        private int pageFour;
        private int pageFive;
        private int pageSix;
        private int pageSeven;
        private int pageEight;
        private int unreadProblemCount;
        /**
         * projectOrderCount and allProjectOrderCount are stored independently; nothing checks that
         * the first is at most the second.
         */
        private int projectOrderCount;
        private int allProjectOrderCount;
        private int dispatchOrderCount;

        @Override
        public String toString() {
            return "{" +
                    "waitReservationCount=" + waitReservationCount +
                    ", waitHandleTicketCount=" + waitHandleTicketCount +
                    ", complaintClaimCount=" + complaintClaimCount +
                    ", taskHallCount=" + taskHallCount +
                    ", orderApplyCount=" + orderApplyCount +
                    ", waitAcceptCount=" + waitAcceptCount +
                    ", waitServiceCount=" + waitServiceCount +
                    ", dispatchOrderCount：=" + dispatchOrderCount +
                    ", waitAcceptanceCount=" + waitAcceptanceCount +
                    ", waitUrgentCount=" + waitUrgentCount +
                    ", todayWaitService=" + todayWaitService +
                    ", tomorrowWaitService=" + tomorrowWaitService +
                    ", mustFollowOrderCount=" + mustFollowOrderCount +
                    ", pending=" + pendingCount +
                    ", falseReservationCount=" + falseReservationCount +
                    ", pageOne=" + pageOne +
                    ", pageTwo=" + pageTwo +
                    ", pageThree=" + pageThree +
                    ", pageFour=" + pageFour +
                    ", projectOrderCount=" + projectOrderCount +
                    ", allProjectOrderCount=" + allProjectOrderCount +
                    '}';
        }

        /**
         * These getters and setters copy the int in or out with no range check; a negative value
         * set here is returned as is.
         */
        public int getTomorrowWaitService() {
            return tomorrowWaitService;
        }

        public void setTomorrowWaitService(int tomorrowWaitService) {
            this.tomorrowWaitService = tomorrowWaitService;
        }

        public int getWaitHandleTicketCount() {
            return waitHandleTicketCount;
        }

        public void setWaitHandleTicketCount(int waitHandleTicketCount) {
            this.waitHandleTicketCount = waitHandleTicketCount;
        }

        public int getComplaintClaimCount() {
            return complaintClaimCount;
        }

        public void setComplaintClaimCount(int complaintClaimCount) {
            this.complaintClaimCount = complaintClaimCount;
        }

        public int getProjectOrderCount() {
            return projectOrderCount;
        }

        public void setProjectOrderCount(int projectOrderCount) {
            this.projectOrderCount = projectOrderCount;
        }

        public int getAllProjectOrderCount() {
            return allProjectOrderCount;
        }

        public void setAllProjectOrderCount(int allProjectOrderCount) {
            this.allProjectOrderCount = allProjectOrderCount;
        }

        public int getUnreadProblemCount() {
            return unreadProblemCount;
        }

        public void setUnreadProblemCount(int unreadProblemCount) {
            this.unreadProblemCount = unreadProblemCount;
        }

        public int getDispatchOrderCount() {
            return dispatchOrderCount;
        }

        public void setDispatchOrderCount(int dispatchOrderCount) {
            this.dispatchOrderCount = dispatchOrderCount;
        }

        /**
         * getTodayWaitService pairs with setTodayWaitService further down; accessors are not
         * grouped by field, so search by name when changing one.
         */
        public int getTodayWaitService() {
            return todayWaitService;
        }

        public int getMustFollowOrderCount() {
            return mustFollowOrderCount;
        }

        public void setMustFollowOrderCount(int mustFollowOrderCount) {
            this.mustFollowOrderCount = mustFollowOrderCount;
        }

        public int getPendingCount() {
            return pendingCount;
        }

        public void setPendingCount(int pendingCount) {
            this.pendingCount = pendingCount;
        }

        public int getFalseReservationCount() {
            return falseReservationCount;
        }

        public void setFalseReservationCount(int falseReservationCount) {
            this.falseReservationCount = falseReservationCount;
        }

        public void setTodayWaitService(int todayWaitService) {
            this.todayWaitService = todayWaitService;
        }

        public int getPageOne() {
            return pageOne;
        }

        public int getPageFive() {
            return pageFive;
        }

        public void setPageFive(int pageFive) {
            this.pageFive = pageFive;
        }

        public int getPageSix() {
            return pageSix;
        }

        public void setPageSix(int pageSix) {
            this.pageSix = pageSix;
        }

        public int getPageSeven() {
            return pageSeven;
        }

        public void setPageSeven(int pageSeven) {
            this.pageSeven = pageSeven;
        }

        public int getPageEight() {
            return pageEight;
        }

        public int getDayAfterTomorrowWaitService() {
            return dayAfterTomorrowWaitService;
        }

        public void setDayAfterTomorrowWaitService(int dayAfterTomorrowWaitService) {
            this.dayAfterTomorrowWaitService = dayAfterTomorrowWaitService;
        }

        public void setPageEight(int pageEight) {
            this.pageEight = pageEight;
        }

        public void setPageOne(int pageOne) {
            this.pageOne = pageOne;
        }

        public int getPageTwo() {
            return pageTwo;
        }

        public void setPageTwo(int pageTwo) {
            this.pageTwo = pageTwo;
        }

        public int getPageThree() {
            return pageThree;
        }

        public void setPageThree(int pageThree) {
            this.pageThree = pageThree;
        }

        public int getPageFour() {
            return pageFour;
        }

        public void setPageFour(int pageFour) {
            this.pageFour = pageFour;
        }

        public int getWaitUrgentCount() {
            return waitUrgentCount;
        }

        public void setWaitUrgentCount(int waitUrgentCount) {
            this.waitUrgentCount = waitUrgentCount;
        }

        public int getWaitReservationCount() {
            return waitReservationCount;
        }

        public void setWaitReservationCount(int waitReservationCount) {
            this.waitReservationCount = waitReservationCount;
        }

        public int getTaskHallCount() {
            return taskHallCount;
        }

        public void setTaskHallCount(int taskHallCount) {
            this.taskHallCount = taskHallCount;
        }

        public int getOrderApplyCount() {
            return orderApplyCount;
        }

        public void setOrderApplyCount(int orderApplyCount) {
            this.orderApplyCount = orderApplyCount;
        }

        public int getWaitAcceptCount() {
            return waitAcceptCount;
        }

        public void setWaitAcceptCount(int waitAcceptCount) {
            this.waitAcceptCount = waitAcceptCount;
        }

        public int getWaitServiceCount() {
            return waitServiceCount;
        }

        public void setWaitServiceCount(int waitServiceCount) {
            this.waitServiceCount = waitServiceCount;
        }

        public int getWaitAcceptanceCount() {
            return waitAcceptanceCount;
        }

        public void setWaitAcceptanceCount(int waitAcceptanceCount) {
            this.waitAcceptanceCount = waitAcceptanceCount;
        }
    }
}
