/*
 * Runnable that uses action to route an int to one of three handlers. Action 0 sends the
 * uploaded-scores count and action 1 the delete-round result to a repository query listener. Any
 * other action shows a round result on a BaseActivity.
 */
package app.persistence.tasks;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.watch.LogicHelper;

public final class ListenerTask implements Runnable {

    public final int action;

    public final Object target;
    public final int value;

    /**
     * The first int is the value and the second the action, the reverse of their field order, so
     * callers must pass them in this order.
     */
    public ListenerTask(int i, int i2, Object obj) {
        this.action = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        int i2 = this.value;
        Object obj = this.target;
        switch (i) {
            case 0:
                RakDBRepository.dispatchUploadedScoresCountResult((RakDBRepository.OnQueryListener) obj, i2);
                break;
            case 1:
                RakDBRepository.dispatchDeleteRoundResult((RakDBRepository.OnQueryListener) obj, i2);
                break;
            default:
                BaseActivity activity = (BaseActivity) obj;
                LogicHelper.Companion.getClass();
                LogicHelper.Companion.showRoundResult(activity, null, i2);
                break;
        }
    }
}
