/*
 * A plain model that Gson fills from the server's JSON through the @SerializedName keys, and that
 * the local questions table stores column for column. The JSON keys match that table's column
 * names. The no-argument constructor lets an instance be created empty and then filled field by
 * field.
 */
package com.dalvenix.kbcquizgame.quiz.model;

import com.google.gson.annotations.SerializedName;

/** A question from the server, also a row of the local `questions` table (see QuestionDao). */
public class QuestionData {

    /**
     * id is the table's primary key and comes from the server, so ids must be unique among stored
     * questions.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("question")
    private String question;
    @SerializedName("option1")
    private String option1;
    @SerializedName("option2")
    private String option2;
    @SerializedName("option3")
    private String option3;
    @SerializedName("option4")
    private String option4;
    @SerializedName("answer")
    private String answer;
    @SerializedName("level")
    private String level;
    /**
     * Because ans_time and status are ints, a JSON reply without those keys leaves them at 0,
     * which also satisfies their NOT NULL columns.
     */
    @SerializedName("ans_time")
    private int ansTime;
    @SerializedName("status")
    private int status;
    @SerializedName("hint")
    private String hint;
    @SerializedName("reference")
    private String reference;
    /**
     * The reward amount and reward coin are kept as the strings the server sent; nothing here
     * parses them into numbers.
     */
    @SerializedName("reward_amount")
    private String rewardAmount;
    @SerializedName("reward_coin")
    private String rewardCoin;
    @SerializedName("language")
    private String language;
    @SerializedName("type")
    private String type;
    @SerializedName("provider")
    private String provider;

    /**
     * Gson uses this constructor before it sets the fields directly; the setters play no part in
     * parsing.
     */
    public QuestionData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The accessor names keep the JSON key's underscore spelling while the field is camel case;
     * only the annotation ties the field to ans_time when Gson reads or writes it.
     */
    public int getAns_time() {
        return ansTime;
    }

    public void setAns_time(int ansTime) {
        this.ansTime = ansTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getReward_amount() {
        return rewardAmount;
    }

    public void setReward_amount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public String getReward_coin() {
        return rewardCoin;
    }

    public void setReward_coin(String rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
