/** Stand-in for Fabric API's Transaction: changes made in it are kept on commit and rolled back otherwise. */
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean closed;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    public static Transaction openOuter() {
        return new Transaction(null);
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    /** A nested commit hands its callbacks to the parent, whose outcome decides. */
    public void commit() {
        finish(Result.COMMITTED);
    }

    public void abort() {
        finish(Result.ABORTED);
    }

    @Override
    public void close() {
        if (!closed) {
            abort();
        }
    }

    private void finish(Result result) {
        if (closed) {
            throw new IllegalStateException("Transaction already closed");
        }
        closed = true;
        if (result == Result.COMMITTED && parent != null) {
            parent.callbacks.addAll(callbacks);
            return;
        }
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            callbacks.get(i).onClose(this, result);
        }
    }
}
