/*
 * Binds chat messages to a single cell layout that holds three containers, showing exactly one per
 * row: the notification container for type "2", the outgoing one when the sender's participant id
 * equals currentPlayerId, and the incoming one otherwise. setMessages copies each new batch into
 * the adapter's own list. While that list is null or empty, it redraws the whole list; after that,
 * it sends only the changes worked out by DiffUtil. currentPlayerId and showTimestamps are read at
 * bind time, so the owner sets them before items are bound.
 */
package leaderboard.chat;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DateFormatter;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.DiffLeaderboardChatCallback;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.chat.LeaderboardChat;

import textformat.MessageTextConverter;

public final class LeaderboardChatAdapter extends RecyclerView.Adapter {

    /**
     * Compared with each sender's participant id; when null, no sender matches, so every
     * non-notification message shows as incoming.
     */
    public String currentPlayerId;
    /**
     * When false, each bind makes both elapsed labels INVISIBLE, so they keep their space in the
     * cell.
     */
    public boolean showTimestamps;
    /**
     * Null until the first setMessages call; getItemCount reports 0 in that case.
     */
    public ArrayList<LeaderboardChat> chats;

    public LeaderboardChatAdapter() {
        showTimestamps = true;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder h, int i) {

        // The cast holds because onCreateViewHolder only creates ChatViewHolder.
        ChatViewHolder holder = (ChatViewHolder) h;

        LeaderboardChat chat = chats.get(i);
        boolean isMessageIncoming = false;
        String name = "";
        String longText = "";

        // type "2" is shown in the notification container
        if (chat.getType().equals("2")
        ) {
            // Every branch sets all three containers because a recycled holder may still show the
            // layout of another row.
            holder.outgoingContainer.setVisibility(View.GONE);
            holder.incomingContainer.setVisibility(View.GONE);
            holder.notificationContainer.setVisibility(View.VISIBLE);
            // Literal backslash-n pairs in the message become <br> before conversion, and only
            // this branch parses HTML; sender messages are set as plain text.
            longText = MessageTextConverter.convert(chat.getMessage().replace("\\n", "<br>"));
            final Spanned formattedText = Html.fromHtml(longText);
            holder.notificationMessageText.setText(formattedText);
        } else {
            // The sender's participant id decides the side: a match with currentPlayerId is
            // outgoing.
            if (chat.getParticipant().getParticipantId()
                    .equals(currentPlayerId)) {
                isMessageIncoming = false;
            } else
                isMessageIncoming = true;
            if (!isMessageIncoming) {
                holder.outgoingContainer.setVisibility(View.VISIBLE);
                holder.incomingContainer.setVisibility(View.GONE);
                holder.notificationContainer.setVisibility(View.GONE);

                name = chat.getParticipant().getName();
                holder.outgoingUserNameLabel.setText(name);
                longText = chat.getMessage();
                holder.outgoingMessageText.setText(longText);
                holder.outgoingElapsedLabel.setText(DateFormatter.formatChatDate(chat.getDate()));
            } else {
                holder.outgoingContainer.setVisibility(View.GONE);
                holder.incomingContainer.setVisibility(View.VISIBLE);
                holder.notificationContainer.setVisibility(View.GONE);

                name = chat.getParticipant().getName();
                holder.incomingUserNameLabel.setText(name);
                longText = chat.getMessage();
                holder.incomingMessageText.setText(longText);
                holder.incomingElapsedLabel.setText(DateFormatter.formatChatDate(chat.getDate()));
            }
        }
        if (!showTimestamps) {
            holder.incomingElapsedLabel.setVisibility(View.INVISIBLE);
            holder.outgoingElapsedLabel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final int getItemCount() {
        return chats != null ? chats.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.leaderboard_chat_cell, viewGroup, false);
        return new ChatViewHolder(v);
    }

    public final void setMessages(ArrayList<LeaderboardChat> newChats) {
        // While the list is absent or empty there is nothing to diff against, so the batch is
        // copied in and the whole list redrawn; a null batch leaves the list empty without
        // notifying.
        if (chats == null || chats.isEmpty()) {
            if (chats == null) {
                chats = new ArrayList<>();
            }
            if (newChats != null) {
                chats.addAll(newChats);
                notifyDataSetChanged();
            }
        } else {
            // The diff has to be computed before the list is cleared, since it reads the old
            // contents from chats.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffLeaderboardChatCallback(newChats, chats));
            chats.clear();
            chats.addAll(newChats);
            // AdapterListUpdateCallback turns the diff into insert, remove, move and change
            // notifications on this adapter.
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(this));
        }
    }

    /**
     * Looks up the cell's views once per inflated cell so that binding does not search the view
     * tree again.
     */
    public final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView incomingUserNameLabel;
        public final TextView incomingMessageText;
        public final TextView incomingElapsedLabel;
        public final TextView outgoingUserNameLabel;
        public final TextView outgoingMessageText;
        public final TextView outgoingElapsedLabel;
        public final View outgoingContainer;
        public final View incomingContainer;
        public final View notificationContainer;
        public final TextView notificationMessageText;

        public ChatViewHolder(View itemView) {
            super(itemView);
            incomingUserNameLabel = (TextView) itemView
                    .findViewById(R.id.userName_incoming_message_label);
            incomingMessageText = (TextView) itemView
                    .findViewById(R.id.incoming_message_text);
            incomingElapsedLabel = (TextView) itemView
                    .findViewById(R.id.inbox_incoming_message_elapsed);
            outgoingUserNameLabel = (TextView) itemView
                    .findViewById(R.id.userName_outcoming_message_label);
            outgoingMessageText = (TextView) itemView
                    .findViewById(R.id.outgoing_message_text);
            outgoingElapsedLabel = (TextView) itemView
                    .findViewById(R.id.inbox_outcoming_message_elapsed);
            outgoingContainer = itemView
                    .findViewById(R.id.outgoing_message_container);
            incomingContainer = itemView
                    .findViewById(R.id.incoming_message_container);
            notificationContainer = itemView.findViewById(R.id.notificationContainer);
            notificationMessageText = (TextView) itemView
                    .findViewById(R.id.notification_message_text);
        }
    }
}
