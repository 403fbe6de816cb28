/*
 * Holds one operator data-package record as plain mutable fields, with getters and setters that
 * apply no checks.
 */
package com.netease.cloudmusic.network.datapackage;

/**
 * The operator data package saved for this device: operator type, status, expiry, phone number and
 * package name.
 */
public class PackageState {
    private int spType;
    private int status;
    private long expireTime;
    private String cellphone;
    private String packageName;

    /**
     * Operator type and status are the two values a record must start with; expireTime stays 0,
     * and cellphone and packageName stay null until their setters are called.
     */
    public PackageState(int spType, int status) {
        this.spType = spType;
        this.status = status;
    }

    public int getSpType() {
        return spType;
    }

    public void setSpType(int spType) {
        this.spType = spType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
