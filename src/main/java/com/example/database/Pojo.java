/*
 * Mutable holder for two kinds of record: a category, set through the three-argument constructor,
 * and a quote, set only through the QL_ setters. Nothing links the two groups. Any field that is
 * not set stays null, and id stays 0.
 */
package com.example.database;

public class Pojo {
    private int id;
    private String Q_CatId;
    private String Q_CatName;
    private String QTableName;
    private String QL_Id;
    private String QL_Quotes;
    private String QL_CatId;
    private String QL_QId;
    public Pojo(){
    }
    /**
     * Leaves the quote fields null and id at 0.
     */
    public Pojo(String qcatid,String qcatname,String qtablename){
        this.Q_CatId=qcatid;
        this.Q_CatName=qcatname;
        this.QTableName=qtablename;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    /**
     * The quote's own id, kept apart from QL_Id and QL_CatId.
     */
    public String getQL_QId() { return QL_QId; }
    public void setQL_QId(String QL_QId) { this.QL_QId = QL_QId; }
    public String getQ_CatId() {
        return Q_CatId;
    }
    public void setQ_CatId(String Q_CatId) {
        this.Q_CatId = Q_CatId;
    }
    public String getQ_CatName() {
        return Q_CatName;
    }
    public void setQ_CatName(String Q_CatName) {
        this.Q_CatName = Q_CatName;
    }
    public String getQTableName() {
        return QTableName;
    }
    public void setQTableName(String QTableName) {
        this.QTableName = QTableName;
    }
    public String getQL_Id() {
        return QL_Id;
    }
    public void setQL_Id(String QL_Id) {
        this.QL_Id = QL_Id;
    }
    public String getQL_Quotes() {
        return QL_Quotes;
    }
    public void setQL_Quotes(String QL_Quotes) {
        this.QL_Quotes = QL_Quotes;
    }
    public String getQL_CatId() {
        return QL_CatId;
    }
    public void setQL_CatId(String QL_CatId) {
        this.QL_CatId = QL_CatId;
    }
}
