package jp.co.valvilio.golf.playersapp.utils.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evrencoskun.tableview.TableView;

import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorActivity;

public class RakTableView extends TableView {

    public TouchHandler touchHandler;

    public RakTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RakTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchHandler getTouchHandler() {
        return touchHandler;
    }

    public void setTouchHandler(TouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        //Enable the refresh only if on top of the table
        WeldaNorActivity activity = (WeldaNorActivity) touchHandler;
        // The cast only works when the handler is a WeldaNorActivity; a null or other handler
        // throws here. Pull-to-refresh is enabled only while findFirstCompletelyVisibleItemPosition() on the row header layout manager
        // returns 0.
        activity.swipeRefresh.setEnabled(activity.weldaNorTable.getRowHeaderLayoutManager().findFirstCompletelyVisibleItemPosition() == 0);

        //On cancel, send the event as two move actions (the second one shifted) before the cancel
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            //Prepare to send a bogus move action
            event.setAction(MotionEvent.ACTION_MOVE);

            //Send it without shift
            super.dispatchTouchEvent(event);

            //Now send a shift on the next move
            event.setLocation(event.getX() + 10, event.getY());
            super.dispatchTouchEvent(event);

            //Set back to the cancel action and dispatch it
            event.setAction(MotionEvent.ACTION_CANCEL);
            return super.dispatchTouchEvent(event);
        }

        return super.dispatchTouchEvent(event);
    }

    public interface TouchHandler {

    }
}
