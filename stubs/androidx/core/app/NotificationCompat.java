// Stand-in for androidx.core (NotificationCompat): a Builder and styles over android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RemoteViews;

public class NotificationCompat {
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence cs) {
            bigText = Builder.limitCharSequenceLength(cs);
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }

    public static class DecoratedCustomViewStyle extends Style {
        public DecoratedCustomViewStyle() {
        }

        @Override
        Notification.Style toFramework() {
            // The platform's DecoratedCustomViewStyle exists only from API 24, whereas androidx
            // draws its own decoration on older devices; this stub has no such fallback.
            return new Notification.DecoratedCustomViewStyle();
        }
    }

    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Notification.Builder builder;

        public Builder(Context context, String channelId) {
            // Unlike androidx, whose Builder works on every API level, this stub calls the channel
            // constructor of Notification.Builder, which exists only from API 26.
            builder = new Notification.Builder(context, channelId);
            builder.setWhen(System.currentTimeMillis());
            builder.setShowWhen(true);
        }

        static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(limitCharSequenceLength(title));
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(limitCharSequenceLength(text));
            return this;
        }

        public Builder setTicker(CharSequence tickerText) {
            builder.setTicker(limitCharSequenceLength(tickerText));
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            builder.setDeleteIntent(intent);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setPriority(int pri) {
            builder.setPriority(pri);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setGroup(String groupKey) {
            builder.setGroup(groupKey);
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            builder.setCustomContentView(contentView);
            return this;
        }

        public Builder setCustomBigContentView(RemoteViews contentView) {
            builder.setCustomBigContentView(contentView);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style == null ? null : style.toFramework());
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}
