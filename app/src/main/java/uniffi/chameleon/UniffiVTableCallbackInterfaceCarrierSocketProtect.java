package uniffi.chameleon;

import com.sun.jna.Structure;

/**
 * The table of foreign functions the native side calls for a CarrierSocketProtect handle: free
 * (index 0, IDX_CALLBACK_FREE), clone, then the interface's one method, in this order.
 */
@Structure.FieldOrder({"uniffiFree", "uniffiClone", "protectFd"})
public class UniffiVTableCallbackInterfaceCarrierSocketProtect extends Structure {
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceCarrierSocketProtectMethod0 protectFd;

    public UniffiVTableCallbackInterfaceCarrierSocketProtect(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
            UniffiCallbackInterfaceCarrierSocketProtectMethod0 protectFd) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.protectFd = protectFd;
    }
}
