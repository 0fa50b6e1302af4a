// Stand-in for the market's in-app billing service interface (AIDL, as billing.vending.service.aidl.BillingService).
// No market is reached: every purchase answers unpaid (8, item not owned).
package billing.vending.service.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface BillingService extends IInterface {

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub extends Binder implements BillingService {
        private static final String DESCRIPTOR = "billing.vending.service.aidl.BillingService";
        static final int RESULT_ITEM_NOT_OWNED = 8;

        public static BillingService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BillingService) return (BillingService) local;
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements BillingService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            /**
             * Unlike a generated AIDL proxy, nothing is sent to the binder; always answers 8.
             */
            @Override
            public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                return RESULT_ITEM_NOT_OWNED;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
