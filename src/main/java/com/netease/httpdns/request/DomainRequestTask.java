/*
 * Parcelable request for a batch of domains that carries the domain list and two flags;
 * DnsRequestManager fills it and hands it to a resolver.
 */
package com.netease.httpdns.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DomainRequestTask implements Parcelable {
    /**
     * 待解析的域名列表。
     */
    private List<String> domains;

    private boolean preferIpv6 = false;

    /**
     * Set for each batch from allowHttp and the use-http option; false by default.
     */
    private boolean secureRequest = false;


    public DomainRequestTask() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.domains);
        // Each boolean goes over the parcel as one byte, written in the same order the parcel
        // constructor reads them; any nonzero byte reads back as true.
        dest.writeByte(this.preferIpv6 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secureRequest ? (byte) 1 : (byte) 0);
    }

    protected DomainRequestTask(Parcel in) {
        this.domains = in.createStringArrayList();
        this.preferIpv6 = in.readByte() != 0;
        this.secureRequest = in.readByte() != 0;
    }

    public static final Creator<DomainRequestTask> CREATOR = new Creator<DomainRequestTask>() {
        @Override
        public DomainRequestTask createFromParcel(Parcel source) {
            return new DomainRequestTask(source);
        }

        @Override
        public DomainRequestTask[] newArray(int size) {
            return new DomainRequestTask[size];
        }
    };

    public List<String> getDomains() {
        return domains;
    }

    public boolean getSecureRequest() {
        return secureRequest;
    }

    public void setDomains(List<String> domains) {
        this.domains = domains;
    }

    /**
     * Returns this so calls can be chained.
     */
    public DomainRequestTask setSecureRequest(boolean secureRequest) {
        this.secureRequest = secureRequest;
        return this;
    }
}
