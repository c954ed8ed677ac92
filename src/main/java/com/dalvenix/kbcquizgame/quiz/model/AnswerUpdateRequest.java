/*
 * Mutable request body for one answered quiz question: the quiz and question ids, a serial number,
 * the device id, two timestamps, status strings, a numeric answer status, the amount earned, the
 * lifeline used and remarks. Every field is set through its own setter; deviceId is the only field
 * with a setter but no getter.
 */
package com.dalvenix.kbcquizgame.quiz.model;

public class AnswerUpdateRequest {
    private int kbcId;

    private int questionId;
    private int serialno;

    private String deviceId;
    private String currentDateTime;
    private String status;
    private int answerStatus;
    /**
     * The only snake_case field; its accessors keep the same spelling, getTotal_earned and
     * setTotal_earned.
     */
    private int total_earned;
    private String lifeline;
    private String startedDateTime;
    private String remarks;

    /**
     * The no-argument constructor leaves the ints at 0 and the strings at null, so any field no
     * setter touches keeps that default.
     */
    public AnswerUpdateRequest() {
    }

    public int getAnswerStatus() {
        return answerStatus;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public int getKbcId() {
        return kbcId;
    }

    public String getLifeline() {
        return lifeline;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSerialno() {
        return serialno;
    }

    public String getStartedDateTime() {
        return startedDateTime;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal_earned() {
        return total_earned;
    }

    public void setAnswerStatus(int answerStatus) {
        this.answerStatus = answerStatus;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setKbcId(int kbcId) {
        this.kbcId = kbcId;
    }

    public void setLifeline(String lifeline) {
        this.lifeline = lifeline;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSerialno(int serialno) {
        this.serialno = serialno;
    }

    public void setStartedDateTime(String startedDateTime) {
        this.startedDateTime = startedDateTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal_earned(int total_earned) {
        this.total_earned = total_earned;
    }
}
