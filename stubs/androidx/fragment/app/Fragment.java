// Stand-in for androidx.fragment (Fragment): a small working fragment on android.app.*; its FragmentManager drives onAttach/onCreate/onCreateView/onViewCreated/onStart/onResume and back, and puts its view into the container view id.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.ArrayList;
import java.util.UUID;

public class Fragment implements LifecycleOwner, ActivityResultCaller {
    static final int INITIALIZING = -1;
    static final int ATTACHED = 0;
    static final int CREATED = 1;
    static final int ACTIVITY_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    String mWho = UUID.randomUUID().toString();
    Bundle mArguments;
    Bundle mSavedFragmentState;
    boolean mAdded;
    boolean mRemoving;
    boolean mHidden;
    boolean mDetached;
    boolean mFromLayout;
    boolean mInLayout;
    boolean mInBackStack;
    boolean mMenuVisible = true;
    /**
     * Set to true by the base callbacks but never reset or checked here; AndroidX throws
     * SuperNotCalledException when an override such as onAttach, onCreate, onStart or onDestroy
     * does not call through to super.
     */
    boolean mCalled;
    int mFragmentId;
    int mContainerId;
    String mTag;
    FragmentManager mFragmentManager;
    FragmentActivity mHost;
    Fragment mParentFragment;
    FragmentManager mChildFragmentManager;
    ViewGroup mContainer;
    View mView;
    LayoutInflater mLayoutInflater;

    private final LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private ViewLifecycleOwner mViewLifecycleOwner;
    private final ArrayList<Runnable> mOnAttachedActions = new ArrayList<>();
    private int mNextLocalRequestCode;

    public Fragment() {
    }

    // ---- identity ----

    @Override
    public final boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public final int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName()).append('{')
                .append(Integer.toHexString(System.identityHashCode(this))).append("} (").append(mWho);
        if (mFragmentId != 0) {
            sb.append(" id=0x").append(Integer.toHexString(mFragmentId));
        }
        if (mTag != null) {
            sb.append(" tag=").append(mTag);
        }
        return sb.append(')').toString();
    }

    // ---- arguments and host ----

    public void setArguments(Bundle args) {
        if (mFragmentManager != null && mFragmentManager.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final FragmentActivity requireActivity() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }

    public Context getContext() {
        return mHost;
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(mHost, this);
            mChildFragmentManager.moveAllTo(Math.min(mState, RESUMED));
        }
        return mChildFragmentManager;
    }

    public final int getId() {
        return mFragmentId;
    }

    public final String getTag() {
        return mTag;
    }

    // ---- state ----

    public final boolean isAdded() {
        return mHost != null && mAdded;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null
                && mView.getWindowToken() != null && mView.getVisibility() == View.VISIBLE;
    }

    public final boolean isStateSaved() {
        return mFragmentManager != null && mFragmentManager.isStateSaved();
    }

    public View getView() {
        return mView;
    }

    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (mViewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
        }
        return mViewLifecycleOwner;
    }

    public void setMenuVisibility(boolean menuVisible) {
        // Only stores the flag; AndroidX also asks the host to invalidate its options menu when
        // the value changes and the fragment has a menu, is added and is not hidden.
        mMenuVisible = menuVisible;
    }

    public final LayoutInflater getLayoutInflater() {
        if (mLayoutInflater == null) {
            mLayoutInflater = onGetLayoutInflater(null);
        }
        return mLayoutInflater;
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (mHost == null) {
            throw new IllegalStateException("onGetLayoutInflater() cannot be executed until the Fragment is attached to the FragmentManager.");
        }
        // As in AndroidX, the <fragment> tags of this fragment's layout add to its child fragment manager.
        LayoutInflater inflater = mHost.getLayoutInflater().cloneInContext(mHost);
        inflater.setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                return mHost.inflateFragment(getChildFragmentManager(), parent, name, attrs);
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
        return inflater;
    }

    // ---- activities and results ----

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    public void startActivity(Intent intent, Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        mHost.startActivity(intent, options);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, null);
    }

    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        // The options bundle is dropped here and never reaches the launched activity, unlike
        // AndroidX, which passes it on to the activity start.
        getParentFragmentManager().launchStartActivityForResult(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        getParentFragmentManager().launchRequestPermissions(this, permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return mHost != null && mHost.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract,
            ActivityResultCallback<O> callback) {
        if (mState > CREATED) {
            throw new IllegalStateException("Fragment " + this + " is attempting to registerForActivityResult after being created. Fragments must call registerForActivityResult() before they are created (i.e. initialization, onAttach(), or onCreate()).");
        }
        final String key = "fragment_" + mWho + "_rq#" + mNextLocalRequestCode++;
        final ActivityResultLauncher<I>[] delegate = newLauncherArray();
        Runnable register = () -> delegate[0] = mHost.getActivityResultRegistry().register(key, contract, callback);
        if (mState >= ATTACHED) {
            register.run();
        } else {
            mOnAttachedActions.add(register);
        }
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, android.app.ActivityOptions options) {
                if (delegate[0] == null) {
                    throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                }
                delegate[0].launch(input, options);
            }

            @Override
            public void unregister() {
                if (delegate[0] != null) {
                    delegate[0].unregister();
                }
            }

            @Override
            public ActivityResultContract<I, ?> getContract() {
                return contract;
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <I> ActivityResultLauncher<I>[] newLauncherArray() {
        return (ActivityResultLauncher<I>[]) new ActivityResultLauncher[1];
    }

    // ---- callbacks for subclasses ----

    public void onAttach(Context context) {
        mCalled = true;
    }

    public void onCreate(Bundle savedInstanceState) {
        mCalled = true;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        mCalled = true;
    }

    public void onStart() {
        mCalled = true;
    }

    public void onResume() {
        mCalled = true;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onPause() {
        mCalled = true;
    }

    public void onStop() {
        mCalled = true;
    }

    public void onDestroyView() {
        mCalled = true;
    }

    public void onDestroy() {
        mCalled = true;
    }

    public void onHiddenChanged(boolean hidden) {
    }

    // ---- driven by FragmentManager ----

    void moveTo(int target) {
        while (mState < target) {
            switch (mState) {
                case INITIALIZING:
                    performAttach();
                    break;
                case ATTACHED:
                    performCreate();
                    break;
                case CREATED:
                    if (mView == null) {
                        performCreateView(mContainerId != 0 ? mFragmentManager.findContainer(mContainerId) : null, true);
                    }
                    performActivityCreated();
                    break;
                case ACTIVITY_CREATED:
                    performStart();
                    break;
                default:
                    performResume();
                    break;
            }
        }
        while (mState > target) {
            switch (mState) {
                case RESUMED:
                    performPause();
                    break;
                case STARTED:
                    performStop();
                    break;
                case ACTIVITY_CREATED:
                    performDestroyView();
                    break;
                case CREATED:
                    performDestroy();
                    break;
                default:
                    performDetach();
                    break;
            }
        }
    }

    void performAttach() {
        mHost = mFragmentManager.getHost();
        mParentFragment = mFragmentManager.getParent();
        mState = ATTACHED;
        for (Runnable action : new ArrayList<>(mOnAttachedActions)) {
            action.run();
        }
        mOnAttachedActions.clear();
        onAttach(mHost);
    }

    void performCreate() {
        mState = CREATED;
        onCreate(mSavedFragmentState);
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(CREATED);
        }
    }

    void performCreateView(ViewGroup container, boolean addToContainer) {
        if (mContainerId != 0 && container == null && !mFromLayout) {
            String name;
            try {
                name = getResources().getResourceName(mContainerId);
            } catch (Resources.NotFoundException e) {
                name = "unknown";
            }
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(mContainerId)
                    + " (" + name + ") for fragment " + this);
        }
        mContainer = container;
        mLayoutInflater = onGetLayoutInflater(mSavedFragmentState);
        mViewLifecycleOwner = new ViewLifecycleOwner();
        mView = onCreateView(mLayoutInflater, container, mSavedFragmentState);
        if (mView == null) {
            mViewLifecycleOwner = null;
            onViewReady();
            return;
        }
        if (addToContainer && container != null && mView.getParent() == null) {
            container.addView(mView);
        }
        if (mHidden) {
            mView.setVisibility(View.GONE);
        }
        onViewCreated(mView, mSavedFragmentState);
        mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onViewReady();
    }

    void performActivityCreated() {
        mState = ACTIVITY_CREATED;
        onActivityCreated(mSavedFragmentState);
        onViewStateRestored(mSavedFragmentState);
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(ACTIVITY_CREATED);
        }
    }

    void performStart() {
        mState = STARTED;
        onStart();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
        onStarted();
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(STARTED);
        }
    }

    void performResume() {
        mState = RESUMED;
        onResume();
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(RESUMED);
        }
    }

    void performPause() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(STARTED);
        }
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        mState = STARTED;
        onPause();
    }

    void performStop() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(ACTIVITY_CREATED);
        }
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        mState = ACTIVITY_CREATED;
        onStop();
        onStopped();
    }

    void performDestroyView() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(CREATED);
        }
        if (mViewLifecycleOwner != null) {
            mViewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        mState = CREATED;
        onDestroyView();
        onViewDestroyed();
        if (mView != null && mContainer != null && mView.getParent() == mContainer && !mInLayout) {
            mContainer.removeView(mView);
        }
        mView = null;
        mContainer = null;
        mViewLifecycleOwner = null;
        mInLayout = false;
    }

    void performDestroy() {
        if (mChildFragmentManager != null) {
            mChildFragmentManager.moveAllTo(INITIALIZING);
        }
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        mState = ATTACHED;
        onDestroy();
    }

    void performDetach() {
        // No onDetach callback exists or runs here, whereas AndroidX calls onDetach as the
        // fragment leaves the attached state.
        mState = INITIALIZING;
        mLayoutInflater = null;
        mHost = null;
        if (!mAdded) {
            mFragmentManager = null;
        }
    }

    void performHiddenChanged(boolean hidden) {
        mHidden = hidden;
        if (mView != null) {
            mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
        onHiddenChanged(hidden);
    }

    /** After the view (or its absence) is settled: DialogFragment puts the view into its dialog. */
    void onViewReady() {
    }

    /** After onStart: DialogFragment shows its dialog. */
    void onStarted() {
    }

    /** After onStop: DialogFragment hides its dialog. */
    void onStopped() {
    }

    /** After onDestroyView: DialogFragment dismisses its dialog. */
    void onViewDestroyed() {
    }

    static Fragment instantiate(Context context, String className, Bundle args) {
        try {
            Fragment fragment = (Fragment) context.getClassLoader().loadClass(className)
                    .getConstructor().newInstance();
            if (args != null) {
                args.setClassLoader(fragment.getClass().getClassLoader());
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + className
                    + ": make sure class name exists, is public, and has an empty constructor that is public", e);
        }
    }

    private final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
