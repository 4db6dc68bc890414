/** Stand-in for Fabric API's TransactionContext: an open transaction that storages may join. */
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** Runs when the transaction closes, with whether it was committed or aborted. */
    void addCloseCallback(CloseCallback callback);

    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }
    }
}
