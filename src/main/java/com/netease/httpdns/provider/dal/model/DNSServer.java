/*
 * Holds one DNS server entry (host, IP, the IP stack type it serves, a fallback type and a
 * timestamp) and carries it across process boundaries as a Parcelable. DnsRequestManager gets one
 * from a resolver, stores it and sends it to clients, and the parcel constructor rebuilds it on
 * the receiving side.
 */
package com.netease.httpdns.provider.dal.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.IpStackType;

public class DNSServer implements Parcelable {

    private String host;
    private String ip;
    //标记当前 ip 支持的 IP 栈类型
    private IpStackType ipStackType;
    /**
     * Second stack type kept next to ipStackType and parcelled with the same -1-for-null encoding.
     */
    private IpStackType fallbackType;
    // 时间戳，创建时取当前时间
    private long timestamp;

    public DNSServer() {
        this(null, null, null, null);
    }

    public DNSServer(String host, String ip, IpStackType ipStackType,IpStackType fallbackType) {
        this.host = host;
        this.ip = ip;
        this.ipStackType = ipStackType;
        this.fallbackType = fallbackType;
        // Every public constructor, the no-arg one included, stamps the creation time here; the
        // parcel constructor instead restores the sender's value, so an entry is not re-stamped
        // when it is read from a parcel.
        this.timestamp = System.currentTimeMillis();
    }

    public String getIp() {
        return ip;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.host);
        dest.writeString(this.ip);
        // Enums travel as ordinals with -1 for null, so write and read order must match field for
        // field and both processes need the same IpStackType declaration order; for example a null
        // type is written as -1 and reads back as null.
        dest.writeInt(this.ipStackType == null ? -1 : this.ipStackType.ordinal());
        dest.writeInt(this.fallbackType == null ? -1 : this.fallbackType.ordinal());
        dest.writeLong(this.timestamp);
    }

    protected DNSServer(Parcel in) {
        this.host = in.readString();
        this.ip = in.readString();
        int tmpIpStackType = in.readInt();
        this.ipStackType = tmpIpStackType == -1 ? null : IpStackType.values()[tmpIpStackType];
        int tmpFallbackType = in.readInt();
        this.fallbackType = tmpFallbackType == -1 ? null : IpStackType.values()[tmpFallbackType];
        this.timestamp = in.readLong();
    }

    public static final Parcelable.Creator<DNSServer> CREATOR = new Parcelable.Creator<DNSServer>() {
        @Override
        public DNSServer createFromParcel(Parcel source) {
            return new DNSServer(source);
        }

        @Override
        public DNSServer[] newArray(int size) {
            return new DNSServer[size];
        }
    };

    public IpStackType getIpStackType() {
        return ipStackType;
    }

    public String getHost() {
        return host;
    }

    public IpStackType getFallbackType() {
        return fallbackType;
    }


    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIpStackType(IpStackType ipStackType) {
        this.ipStackType = ipStackType;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setFallbackType(IpStackType fallbackType) {
        this.fallbackType = fallbackType;
    }
}
