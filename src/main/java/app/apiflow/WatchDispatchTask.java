/*
 * Defers showing a round result: the constructor stores an activity, a tag and an integer code,
 * and run() passes all three unchanged to showRoundResult on the LogicHelper companion.
 */
package app.apiflow;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.watch.LogicHelper;
import jp.co.valvilio.golf.playersapp.watch.LogicHelper.Companion;

public final class WatchDispatchTask implements Runnable {

    public final BaseActivity activity;
    public final String tag;
    public final int code;

    public WatchDispatchTask(BaseActivity activity,
                             String tag,
                             int code) {
        this.activity = activity;
        this.tag = tag;
        this.code = code;
    }

    @Override
    public final void run() {
        Companion companion = LogicHelper.Companion;
        // The discarded getClass() call throws NullPointerException if the companion is null,
        // before showRoundResult is reached.
        companion.getClass();
        companion.showRoundResult(
                activity,
                tag,
                code
        );
    }
}
