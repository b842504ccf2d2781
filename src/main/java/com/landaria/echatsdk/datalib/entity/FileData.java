/*
 * Holds one file's record as plain fields with getters and setters: an id, the key it is found by,
 * its remote URL, its local path, a type number and four spare text fields.
 */
package com.landaria.echatsdk.datalib.entity;

/**
 * A row of the files table: a file known by its upload identity key, with its URL and local path.
 */
public class FileData {
    /**
     * The row id; as a plain int it reads 0 until set.
     */
    private int echatId;
    /**
     * The key the file is looked up by; nothing in this class checks that it is set or unique.
     */
    private String identityKey;
    private String url;
    private String filePath;
    /**
     * A type number that reads 0 when never set; this class defines none of its values.
     */
    private int type;
    /**
     * extra1 to extra4 are free text fields with no meaning given here, and they stay null unless
     * set.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;

    public int getEchatId() {
        return echatId;
    }

    public void setEchatId(int echatId) {
        this.echatId = echatId;
    }

    public String getIdentityKey() {
        return identityKey;
    }

    public void setIdentityKey(String identityKey) {
        this.identityKey = identityKey;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }
}
