// Stand-in for androidx.fragment (FragmentManager): runs transactions (on the main looper after commit, or at once), keeps the added fragments and the back stack, and moves its fragments with its host's state.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayDeque;
import java.util.ArrayList;

public class FragmentManager {
    static final String TAG = "FragmentManager";

    private final FragmentActivity host;
    private final Fragment parent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPendingActions = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::execPendingActions;
    private final ArrayDeque<LaunchedFragmentInfo> mLaunchedFragments = new ArrayDeque<>();
    private ActivityResultLauncher<Intent> mStartActivityForResult;
    private ActivityResultLauncher<String[]> mRequestPermissions;
    private int mCurState = Fragment.INITIALIZING;
    private int mNextBackStackIndex;
    private boolean mStateSaved;
    private boolean mDestroyed;
    private boolean mExecuting;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public static boolean isLoggingEnabled(int level) {
        return Log.isLoggable(TAG, level);
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }

    public boolean executePendingTransactions() {
        return execPendingActions();
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mFragmentId == id) {
                return f;
            }
        }
        for (Fragment f : mActive) {
            if (f.mFragmentId == id) {
                return f;
            }
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    public boolean popBackStackImmediate() {
        checkStateLoss();
        execPendingActions();
        return popBackStackState();
    }

    public boolean isStateSaved() {
        return mStateSaved;
    }

    @Override
    public String toString() {
        return "FragmentManager{" + Integer.toHexString(System.identityHashCode(this)) + " in "
                + (parent != null ? parent : host) + "}";
    }

    // ---- host ----

    FragmentActivity getHost() {
        return parent != null ? parent.mHost : host;
    }

    Fragment getParent() {
        return parent;
    }

    ViewGroup findContainer(int id) {
        View view;
        if (parent != null) {
            view = parent.mView != null ? parent.mView.findViewById(id) : null;
        } else {
            view = host != null ? host.findViewById(id) : null;
        }
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    // ---- transactions ----

    int allocBackStackIndex() {
        return mNextBackStackIndex++;
    }

    private void checkStateLoss() {
        if (mStateSaved) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
    }

    void enqueueAction(BackStackRecord record, boolean allowStateLoss) {
        enqueue(() -> run(record), allowStateLoss);
    }

    private void enqueue(Runnable action, boolean allowStateLoss) {
        if (!allowStateLoss) {
            if (mDestroyed) {
                throw new IllegalStateException("FragmentManager has been destroyed");
            }
            checkStateLoss();
        }
        // Once moveAllTo(INITIALIZING) has run, a transaction committed with state loss allowed is
        // still queued and later run here, while AndroidX drops it silently once the manager is
        // destroyed.
        mPendingActions.add(action);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void execSingleAction(BackStackRecord record, boolean allowStateLoss) {
        if (!allowStateLoss) {
            checkStateLoss();
        }
        // Transactions committed earlier run before this one; AndroidX commitNow runs only the
        // given transaction and leaves pending ones queued.
        execPendingActions();
        run(record);
    }

    boolean execPendingActions() {
        // A nested call returns false here, whereas AndroidX throws IllegalStateException when
        // transactions are already being executed.
        if (mExecuting) {
            return false;
        }
        boolean didSomething = false;
        mExecuting = true;
        try {
            while (!mPendingActions.isEmpty()) {
                ArrayList<Runnable> actions = new ArrayList<>(mPendingActions);
                mPendingActions.clear();
                mHandler.removeCallbacks(mExecCommit);
                for (Runnable action : actions) {
                    action.run();
                    didSomething = true;
                }
            }
        } finally {
            mExecuting = false;
        }
        return didSomething;
    }

    private void run(BackStackRecord record) {
        for (FragmentTransaction.Op op : record.ops) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REPLACE: {
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.replaced.add(old);
                            removeFragment(old, record.addToBackStack);
                        }
                    }
                    addFragment(f);
                    break;
                }
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f, record.addToBackStack);
                    break;
                case FragmentTransaction.OP_HIDE:
                    if (!f.mHidden) {
                        f.performHiddenChanged(true);
                    }
                    break;
                case FragmentTransaction.OP_SHOW:
                    if (f.mHidden) {
                        f.performHiddenChanged(false);
                    }
                    break;
                case FragmentTransaction.OP_DETACH:
                    f.mDetached = true;
                    moveToState(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    f.mDetached = false;
                    moveToState(f);
                    break;
                default:
                    break;
            }
        }
        if (record.addToBackStack) {
            mBackStack.add(record);
        }
    }

    private boolean popBackStackState() {
        if (mBackStack.isEmpty()) {
            return false;
        }
        BackStackRecord record = mBackStack.remove(mBackStack.size() - 1);
        for (int o = record.ops.size() - 1; o >= 0; o--) {
            FragmentTransaction.Op op = record.ops.get(o);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(f, false);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(f, false);
                    for (Fragment old : op.replaced) {
                        addFragment(old);
                    }
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    f.performHiddenChanged(false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    f.performHiddenChanged(true);
                    break;
                case FragmentTransaction.OP_DETACH:
                    f.mDetached = false;
                    moveToState(f);
                    break;
                case FragmentTransaction.OP_ATTACH:
                    f.mDetached = true;
                    moveToState(f);
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    void addFragment(Fragment f) {
        if (mAdded.contains(f)) {
            throw new IllegalStateException("Fragment already added: " + f);
        }
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already associated with a FragmentManager");
        }
        f.mFragmentManager = this;
        f.mAdded = true;
        f.mRemoving = false;
        f.mInBackStack = false;
        mAdded.add(f);
        if (!mActive.contains(f)) {
            mActive.add(f);
        }
        moveToState(f);
    }

    void removeFragment(Fragment f, boolean keepForBackStack) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
        f.mInBackStack = keepForBackStack;
        moveToState(f);
        if (!keepForBackStack) {
            mActive.remove(f);
            if (f.mState == Fragment.INITIALIZING) {
                f.mFragmentManager = null;
            }
        }
    }

    void moveToState(Fragment f) {
        int target = mCurState;
        if (!f.mAdded) {
            target = f.mInBackStack ? Math.min(target, Fragment.CREATED) : Fragment.INITIALIZING;
        }
        if (f.mDetached) {
            target = Math.min(target, Fragment.CREATED);
        }
        f.moveTo(target);
    }

    void moveAllTo(int state) {
        mCurState = state;
        if (state == Fragment.INITIALIZING) {
            mDestroyed = true;
            mPendingActions.clear();
            mHandler.removeCallbacks(mExecCommit);
        }
        for (Fragment f : new ArrayList<>(mActive)) {
            if (f.mFragmentManager == this) {
                moveToState(f);
            }
        }
    }

    void noteStateNotSaved() {
        mStateSaved = false;
        for (Fragment f : mAdded) {
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.noteStateNotSaved();
            }
        }
    }

    /**
     * Nothing is written into outState: each added fragment's bundle is kept only in its
     * mSavedFragmentState, and back-stack fragments are skipped, so nothing survives a recreated
     * activity; AndroidX stores the manager's state in the activity's saved state and restores the
     * fragments from it.
     */
    void saveAllState(Bundle outState) {
        execPendingActions();
        mStateSaved = true;
        for (Fragment f : new ArrayList<>(mAdded)) {
            Bundle state = new Bundle();
            f.onSaveInstanceState(state);
            if (f.mChildFragmentManager != null) {
                f.mChildFragmentManager.saveAllState(state);
            }
            f.mSavedFragmentState = state;
        }
    }

    /** A fragment met in a layout's {@code <fragment>} tag: created and given its view at once. */
    View addInLayoutFragment(Fragment f, ViewGroup parentView) {
        f.mFromLayout = true;
        f.mInLayout = true;
        f.mFragmentManager = this;
        f.mAdded = true;
        mAdded.add(f);
        mActive.add(f);
        f.moveTo(Fragment.CREATED);
        f.performCreateView(parentView, false);
        moveToState(f);
        return f.mView;
    }

    // ---- results for fragments ----

    void launchStartActivityForResult(Fragment f, Intent intent, int requestCode) {
        if (mStartActivityForResult == null) {
            mStartActivityForResult = getHost().getActivityResultRegistry().register("FragmentManager:" + managerKey()
                    + "StartActivityForResult", new ActivityResultContracts.StartActivityForResult(), result -> {
                        LaunchedFragmentInfo info = mLaunchedFragments.pollFirst();
                        if (info != null) {
                            info.fragment.onActivityResult(info.requestCode, result.getResultCode(), result.getData());
                        }
                    });
        }
        mLaunchedFragments.addLast(new LaunchedFragmentInfo(f, requestCode));
        mStartActivityForResult.launch(intent);
    }

    void launchRequestPermissions(Fragment f, String[] permissions, int requestCode) {
        if (mRequestPermissions == null) {
            mRequestPermissions = getHost().getActivityResultRegistry().register("FragmentManager:" + managerKey()
                    + "RequestPermissions", new PermissionsContract(), result -> {
                        LaunchedFragmentInfo info = mLaunchedFragments.pollFirst();
                        if (info != null && result.getData() != null) {
                            Intent data = result.getData();
                            String[] names = data.getStringArrayExtra(
                                    ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                            int[] grants = data.getIntArrayExtra(
                                    ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
                            info.fragment.onRequestPermissionsResult(info.requestCode,
                                    names == null ? new String[0] : names, grants == null ? new int[0] : grants);
                        }
                    });
        }
        mLaunchedFragments.addLast(new LaunchedFragmentInfo(f, requestCode));
        mRequestPermissions.launch(permissions);
    }

    private String managerKey() {
        return parent == null ? "" : parent.mWho + ":";
    }

    private static final class LaunchedFragmentInfo {
        final Fragment fragment;
        final int requestCode;

        LaunchedFragmentInfo(Fragment fragment, int requestCode) {
            this.fragment = fragment;
            this.requestCode = requestCode;
        }
    }

    private static final class PermissionsContract extends ActivityResultContract<String[], ActivityResult> {
        @Override
        public Intent createIntent(android.content.Context context, String[] input) {
            return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, input);
        }

        @Override
        public ActivityResult parseResult(int resultCode, Intent intent) {
            return new ActivityResult(resultCode, intent);
        }
    }
}
