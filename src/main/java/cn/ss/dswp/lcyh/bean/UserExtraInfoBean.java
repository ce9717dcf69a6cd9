/*
 * Serializable holder for four strings, userInfoPageUrl, ethPrivKey, ethAddress and ipfsAddress,
 * each with a plain getter and setter that store and return the value unchanged.
 */
package cn.ss.dswp.lcyh.bean;

import java.io.Serializable;

public class UserExtraInfoBean implements Serializable {
    /**
     * All four fields start null, and no setter rejects null or empty input.
     */
    private String userInfoPageUrl;
    private String ethPrivKey;
    private String ethAddress;
    private String ipfsAddress;

    public String getUserInfoPageUrl() {
        return userInfoPageUrl;
    }

    public void setUserInfoPageUrl(String userInfoPageUrl) {
        this.userInfoPageUrl = userInfoPageUrl;
    }

    public String getEthAddress() {
        return ethAddress;
    }

    public void setEthAddress(String ethAddress) {
        this.ethAddress = ethAddress;
    }

    public String getIpfsAddress() {
        return ipfsAddress;
    }

    public void setIpfsAddress(String ipfsAddress) {
        this.ipfsAddress = ipfsAddress;
    }

    public String getEthPrivKey() {
        return ethPrivKey;
    }

    public void setEthPrivKey(String ethPrivKey) {
        this.ethPrivKey = ethPrivKey;
    }
}
