/*
 * Carries a list of domain names through a Parcel. writeToParcel writes the list, and CREATOR
 * rebuilds it through the Parcel constructor, so the two must write and read the same fields in
 * the same order.
 */
package com.netease.httpdns.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Domains to resolve, handed across processes to the process that runs the requests.
 */
public class IPCDomainRequest implements Parcelable {

    public static final Creator<IPCDomainRequest> CREATOR = new Creator<IPCDomainRequest>() {
        @Override
        public IPCDomainRequest createFromParcel(Parcel source) {
            return new IPCDomainRequest(source);
        }

        @Override
        public IPCDomainRequest[] newArray(int size) {
            return new IPCDomainRequest[size];
        }
    };

    private final List<String> domains;

    public IPCDomainRequest(List<String> domains) {
        // Copies the argument, so later changes to the caller's list do not reach the request;
        // null becomes an empty list.
        this.domains = domains != null ? new ArrayList<>(domains) : new ArrayList<>();
    }

    protected IPCDomainRequest(Parcel in) {
        // Reads back what writeStringList wrote; a parcel that holds a null list gives null here.
        domains = in.createStringArrayList();
    }

    /**
     * Returns the held list itself, so edits made through it change what is parceled later.
     */
    public List<String> getDomains() {
        return domains;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(domains);
    }
}
