/*
 * Contact record whose equality and hash use only contactName and contactMobile1. Two records with
 * different contactMobile2 or contactMobile3 still count as equal.
 */
package com.elnetro.norronia.model.bean.response;

import java.io.Serializable;
import java.util.Objects;

public class UploadContractResponse implements Serializable {
    public String contactName;
    public String contactMobile1;
    public String contactMobile2;
    public String contactMobile3;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        UploadContractResponse newObj = (UploadContractResponse) obj;
        // If this record's contactName or contactMobile1 is null, it equals only itself.
        return contactName != null && contactMobile1 != null && contactName.equals(newObj.contactName) && contactMobile1.equals(newObj.contactMobile1);
    }

    @Override
    public int hashCode() {
        // Objects.hash uses the same two fields as equals, so records that are equal always hash
        // alike.
        return Objects.hash(contactName, contactMobile1);
    }
}
