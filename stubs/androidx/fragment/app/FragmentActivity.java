// Stand-in for androidx.fragment (FragmentActivity): a ComponentActivity with a FragmentManager that follows the activity's onCreate/onStart/onResume/onPause/onStop/onDestroy, and that builds the fragments of {@code <fragment>} layout tags.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

public class FragmentActivity extends ComponentActivity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    final FragmentManager mFragments = new FragmentManager(this, null);
    boolean mCreated;
    boolean mResumed;
    boolean mStopped = true;

    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.moveAllTo(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mStopped = false;
        if (!mCreated) {
            mCreated = true;
            mFragments.moveAllTo(Fragment.ACTIVITY_CREATED);
        }
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
        mFragments.moveAllTo(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        mFragments.noteStateNotSaved();
        mFragments.execPendingActions();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.moveAllTo(Fragment.RESUMED);
        mFragments.execPendingActions();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mResumed = false;
        mFragments.moveAllTo(Fragment.STARTED);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.saveAllState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStopped = true;
        mFragments.moveAllTo(Fragment.ACTIVITY_CREATED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.moveAllTo(Fragment.INITIALIZING);
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.isStateSaved() && mFragments.popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name) && !"androidx.fragment.app.FragmentContainerView".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        return inflateFragment(mFragments, parent, name, attrs);
    }

    /** The view of a <fragment> tag, whose fragment joins the given manager (the activity's, or a fragment's child manager). */
    View inflateFragment(FragmentManager manager, View parent, String name, AttributeSet attrs) {
        if (!"fragment".equals(name) && !"androidx.fragment.app.FragmentContainerView".equals(name)) {
            return null;
        }
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        String tag = attrs.getAttributeValue(ANDROID_NS, "tag");
        if ("androidx.fragment.app.FragmentContainerView".equals(name) && className == null) {
            return null;
        }
        // A missing class name throws here, while AndroidX returns null and leaves the tag to the
        // framework; it also throws only when the tag has no id, no tag and no parent with an id,
        // a check this code skips.
        if (className == null) {
            throw new IllegalArgumentException(attrs.getPositionDescription()
                    + ": Must specify unique android:id, android:tag, or have a parent with an id for " + name);
        }
        Fragment fragment = id != View.NO_ID ? manager.findFragmentById(id) : null;
        if (fragment == null && tag != null) {
            fragment = manager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = Fragment.instantiate(this, className, null);
            fragment.mFragmentId = id;
            fragment.mContainerId = id;
            fragment.mTag = tag;
            View view = manager.addInLayoutFragment(fragment, parent instanceof ViewGroup ? (ViewGroup) parent : null);
            if (view == null) {
                throw new IllegalStateException("Fragment " + className + " did not create a view.");
            }
            if (id != View.NO_ID) {
                view.setId(id);
            }
            if (view.getTag() == null && tag != null) {
                view.setTag(tag);
            }
            return view;
        }
        // An existing fragment's view is handed back as it is; AndroidX throws
        // IllegalArgumentException for a duplicate id when the found fragment is already in a
        // layout.
        return fragment.mView;
    }
}
