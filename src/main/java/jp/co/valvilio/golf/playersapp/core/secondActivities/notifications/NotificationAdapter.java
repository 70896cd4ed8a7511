/*
 * Binds DisplayNotice items to rows of the notification list. The context passed to the
 * constructor must also implement OnNotificationSelectedListener. items starts empty and is
 * replaced through the public field. Each bind sanitizes the title and message, shows unread
 * notices in bold with a visible badge, formats the registration timestamp, and attaches a
 * NoticeClickListener that carries this adapter, the item and its unread flag.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.notifications;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import text.TextSanitizer;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.rakpnp.DisplayNotice;

import tasks.NoticeClickListener;

/**
 * NotificationAdapter - Adapter to populate the notification list.
 */

public final class NotificationAdapter extends RecyclerView.Adapter {

    // SelectedListener of list item
    public interface OnNotificationSelectedListener {
        /**
         * isNew receives the notice's unread flag at the click site.
         */
        void onNotificationSelected(String dataType, DisplayNotice notice, boolean isNew);
    }

    public final Context context;
    /**
     * Public and not final; getItemCount treats a null list as empty.
     */
    public List<DisplayNotice> items;

    public final OnNotificationSelectedListener listener;

    public NotificationAdapter(Context context) {
        this.items = new ArrayList<>();
        this.context = context;
        // Throws ClassCastException if the context does not implement
        // OnNotificationSelectedListener.
        this.listener = (OnNotificationSelectedListener) context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        final View view = c_2.a(parent, R.layout.cell_notification, parent, false);
        // Return a new holder instance
        return new NotificationAdapter.NotificationViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NotificationViewHolder holder = (NotificationViewHolder) viewHolder;
        DisplayNotice item = items.get(position);
        String title;
        try {
            // If the sanitizer throws IllegalArgumentException, the raw title is shown instead.
            title = TextSanitizer.sanitize(item.getTitle());
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
            title = item.getTitle();
        }

        // An empty title sets no text, so the view keeps whatever text it already held.
        if(!title.isEmpty()) {
            holder.titleText.setText(title);
        }

        // Both fonts are loaded from the assets on each bind.
        Typeface tfBold = Typeface.createFromAsset(context.getAssets(), "NotoSans-Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(context.getAssets(), "NotoSans-Regular.ttf");

        // If notice is unread, change setting so that title is bold and show new label
        final boolean isUnread = item.isUnread();
        if(isUnread) {
            holder.titleText.setTypeface(tfBold);
            holder.newBadge.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTypeface(tfRegular);
            // INVISIBLE keeps the badge's space, so read and unread rows keep the same layout.
            holder.newBadge.setVisibility(View.INVISIBLE);
        }

        String content;
        try {
            content = TextSanitizer.sanitize(item.getMessage());
        } catch(IllegalArgumentException e) {
            e.printStackTrace();
            content = item.getMessage();
        }

        if(!content.isEmpty()) {
            holder.contentText.setText(content);
        }

        // Read as epoch milliseconds. Long.parseLong throws NumberFormatException on null or
        // non-numeric text, so a bad date fails the bind. For example, "0" formats as the epoch
        // instant in the device time zone, using the pattern in date_format2.
        String timestampString = item.getRegisterDate();

        DateFormat sdf = new SimpleDateFormat(holder.itemView.getContext().getString(R.string.date_format2));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(timestampString));
        String parsedTime = sdf.format(calendar.getTime());
        // Clearing the calendar does not affect parsedTime, which was already formatted.
        calendar.clear();

        holder.timeText.setText(parsedTime);

        holder.itemView.setOnClickListener(new NoticeClickListener(this, item, isUnread));
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looks up the cell's four text views once per inflated view, so binds reuse them.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView titleText;
        public final TextView contentText;
        public final TextView newBadge;

        public NotificationViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.lbl_time);
            titleText = view.findViewById(R.id.lbl_notification_title);
            contentText = view.findViewById(R.id.lbl_notification_content);
            newBadge = view.findViewById(R.id.lbl_new);
        }
    }

}
