/*
 * Holds a worker's grade standing: grade number and name, a type, current, target and gap scores,
 * a credit score, praise count, experience and text, and the name of the next grade. Accessors
 * only store and return values.
 */
package com.synovo.fitter.bean;

public class WorkerGrade {
    /**
     * workerGrade and workerGradeName are set separately, so the name is not looked up from the
     * number.
     */
    String workerGradeName ;
    int workerGrade ;
    int type;
    /**
     * nowScores is a double while targetScores and gapScores are ints, and gapScores is stored as
     * given rather than computed; with now 72.5 and target 80, gap holds whatever the caller set,
     * not 7.5.
     */
    double nowScores;
    int targetScores;
    String text;
    String experience;
    /**
     * creditScore is kept apart from nowScores; no accessor combines or compares them.
     */
    double creditScore;
    int praiseQty;
    int gapScores;
    String nextWorkerGradeName;

    public String getWorkerGradeName() {
        return workerGradeName;
    }

    public int getWorkerGrade() {
        return workerGrade;
    }

    public void setWorkerGrade(int workerGrade) {
        this.workerGrade = workerGrade;
    }

    public void setWorkerGradeName(String workerGradeName) {
        this.workerGradeName = workerGradeName;
    }

    public int getType() {
        return type;
    }

    public double getNowScores() {
        return nowScores;
    }

    public void setNowScores(double nowScores) {
        this.nowScores = nowScores;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetScores() {
        return targetScores;
    }

    public void setTargetScores(int targetScores) {
        this.targetScores = targetScores;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public double getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(double creditScore) {
        this.creditScore = creditScore;
    }

    public int getPraiseQty() {
        return praiseQty;
    }

    public void setPraiseQty(int praiseQty) {
        this.praiseQty = praiseQty;
    }

    public int getGapScores() {
        return gapScores;
    }

    public void setGapScores(int gapScores) {
        this.gapScores = gapScores;
    }

    public String getNextWorkerGradeName() {
        return nextWorkerGradeName;
    }

    public void setNextWorkerGradeName(String nextWorkerGradeName) {
        this.nextWorkerGradeName = nextWorkerGradeName;
    }
}
