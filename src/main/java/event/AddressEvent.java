/*
 * Carries one AddressListResponse in a public, writable field that the constructor sets.
 */
package event;

import com.elnetro.norronia.model.bean.response.AddressListResponse;

/** 选中的收货地址变了（null：当前地址已不可用） */
public class AddressEvent {
    public AddressListResponse currentAddress;

    public AddressEvent(AddressListResponse currentAddress) {
        this.currentAddress = currentAddress;
    }
}
