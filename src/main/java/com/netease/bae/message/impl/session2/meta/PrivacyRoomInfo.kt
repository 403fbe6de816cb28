/*
 * Holds a secret room number and two flags, all private and defaulting to empty or false, so
 * outside code reads them only through hasSecretRoomNo, equals, hashCode and toString.
 */
package com.netease.bae.message.impl.session2.meta

class PrivacyRoomInfo(
    private var secretRoomNo: String = "",
    private var secretOnPos: Boolean = false,
    private var cpRoomUnlock: Boolean = false
) {
    /**
     * True for any non-empty number, even whitespace only; the default empty string gives false.
     */
    fun hasSecretRoomNo(): Boolean {
        return secretRoomNo.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is PrivacyRoomInfo) {
            return false
        }

        if (secretRoomNo != other.secretRoomNo) {
            return false
        }
        if (secretOnPos != other.secretOnPos) {
            return false
        }
        if (cpRoomUnlock != other.cpRoomUnlock) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = secretRoomNo.hashCode()
        // Each flag adds 1 or 0 after multiplying by 31, in step with equals, which compares the
        // same three fields.
        result = 31 * result + (if (secretOnPos) 1 else 0)
        result = 31 * result + (if (cpRoomUnlock) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyRoomInfo(secretRoomNo=$secretRoomNo, secretOnPos=$secretOnPos, cpRoomUnlock=$cpRoomUnlock)"
    }
}
