// Stand-in for androidx.fragment (BackStackRecord): the transaction a FragmentManager hands out, run by that manager.
package androidx.fragment.app;

final class BackStackRecord extends FragmentTransaction {
    final FragmentManager manager;
    boolean committed;
    int index = -1;

    BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    @Override
    public int commitAllowingStateLoss() {
        return commitInternal(true);
    }

    @Override
    public void commitNow() {
        disallowAddToBackStack();
        manager.execSingleAction(this, false);
    }

    @Override
    public void commitNowAllowingStateLoss() {
        disallowAddToBackStack();
        manager.execSingleAction(this, true);
    }

    private void disallowAddToBackStack() {
        if (addToBackStack) {
            throw new IllegalStateException("This transaction is already being added to the back stack");
        }
        allowAddToBackStack = false;
    }

    private int commitInternal(boolean allowStateLoss) {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        index = addToBackStack ? manager.allocBackStackIndex() : -1;
        manager.enqueueAction(this, allowStateLoss);
        return index;
    }

    @Override
    public String toString() {
        // Unlike androidx, this text has no identity hash and shows #-1 when the record has no
        // back stack index.
        return "BackStackEntry{#" + index + (name != null ? " " + name : "") + "}";
    }
}
