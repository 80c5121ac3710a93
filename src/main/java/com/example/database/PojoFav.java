/*
 * Mutable favorite-quote record that DataBaseHelperFav stores as one row per object, writing its
 * four FQL_ strings and matching rows by FQL_QId. That helper writes neither id nor FQTableName,
 * so objects it reads back keep 0 and null for them.
 */
package com.example.database;

public class PojoFav {
    private int id;
    private String FQL_Id;
    private String FQL_Quotes;
    private String FQL_CatId;
    private String FQL_QId;
    private String FQTableName;
    public PojoFav(){   }
    /**
     * Arguments follow the column order fid, fquotes, fcatid, fqid.
     */
    public PojoFav(String qlid,String qlquotes,String qcatid,String qqid){
        this.FQL_Id=qlid;
        this.FQL_Quotes=qlquotes;
        this.FQL_CatId=qcatid;
        this.FQL_QId=qqid;
    }
    /**
     * Sets only the key that RemoveFav matches on, which is enough to delete a favorite; the other
     * fields stay null.
     */
    public PojoFav(String qqid) {
       this.FQL_QId=qqid;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getFQL_QId() {
        return FQL_QId;
    }
    public void setFQL_QId(String FQL_QId) {
        this.FQL_QId = FQL_QId;
    }
    public String getFQTableName() {
        return FQTableName;
    }
    public void setFQTableName(String FQTableName) {
        this.FQTableName = FQTableName;
    }
    public String getFQL_Id() {
        return FQL_Id;
    }
    public void setFQL_Id(String FQL_Id) {
        this.FQL_Id = FQL_Id;
    }
    public String getFQL_Quotes() {
        return FQL_Quotes;
    }
    public void setFQL_Quotes(String FQL_Quotes) {
        this.FQL_Quotes = FQL_Quotes;
    }
    public String getFQL_CatId() {
        return FQL_CatId;
    }
    public void setFQL_CatId(String FQL_CatId) {
        this.FQL_CatId = FQL_CatId;
    }

}
