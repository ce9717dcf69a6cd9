/*
 * Has no setters, so the fields get values only through reflection or deserialization. Until then
 * they default to false and null.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

/**
 * The server's answer to the update check: IsLast true when the asked version is already the
 * latest; otherwise FileOSS (a full download address) or else Url (a path on the update server).
 */
public class VersionBean implements Serializable {
    private boolean IsLast;
    private String FileOSS;
    private String Url;

    public boolean isLast() {
        return IsLast;
    }

    public String getFileOSS() {
        return FileOSS;
    }

    public String getUrl() {
        return Url;
    }
}
