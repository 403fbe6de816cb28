// Stand-in for the MSA OAID SDK (com.bun.miitmdid): a device-id service of Chinese phones; not on this device, so no OAID.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier idSupplier);
}
