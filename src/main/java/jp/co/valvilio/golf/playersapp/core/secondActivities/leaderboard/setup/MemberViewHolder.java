/*
 * Holds the views of one member row, or of the activity's add-member container, and switches them
 * among three visual states. In the added state the name and action button show. In the edit state
 * only the edit field and buttons show. The error state shows the edit part together with the
 * error container. The nested MemberItem is the row model: a name, a topLabel and a participant
 * id. The id is looked up lazily by name in the shared GolfRound leaderboard when it is empty. The
 * adapter uses isPendingAdd to choose between the added and error states.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;

public final class MemberViewHolder extends RecyclerView.ViewHolder {
    public final View addedContainer;
    public final ImageView editButton;
    public final TextView addedNameText;
    public final TextView actionButton; // also handles Select button

    public final View editContainer;
    public final ImageView updateButton;
    public final ImageView deleteButton;
    public final EditText nameEditText;

    public final View errorContainer;

    /**
     * @param deletable true: hiện nút xóa và ẩn nút edit
     */
    public MemberViewHolder(@NonNull View itemView, boolean deletable) {
        super(itemView);
        addedContainer = itemView.findViewById(R.id.addedContainer);
        editButton = itemView.findViewById(R.id.editBtn);
        addedNameText = itemView.findViewById(R.id.addedNameTv);
        actionButton = itemView.findViewById(R.id.actionBtn);

        editContainer = itemView.findViewById(R.id.editContainer);
        updateButton = itemView.findViewById(R.id.updateBtn);
        deleteButton = itemView.findViewById(R.id.deleteBtn);
        nameEditText = itemView.findViewById(R.id.nameEditText);

        errorContainer = itemView.findViewById(R.id.errorContainer);

        // The edit button becomes INVISIBLE rather than GONE, so it still reserves its space when
        // the delete button is shown.
        if (deletable) {
            deleteButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.INVISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }
    }

    public static final class MemberItem {
        /**
         * All strings default to empty, so the isEmpty checks below only see null if a participant
         * supplied one.
         */
        public String participantId = "";
        public String name = "";
        public String topLabel = "";
        public boolean selected = false;

        /**
         * Tạo 1 MemberItem mới
         * @param name Tên member
         */
        public MemberItem(String name) {
            // An empty name keeps the default "", and such an item is never pending add.
            if(!name.isEmpty()) {
                this.name = name;
            }
        }

        /**
         * topLabel stays empty, so a participant item counts as pending add whenever its name is
         * non-empty.
         */
        public MemberItem(Participant participant) {
            this.name = participant.getName();
            this.participantId = participant.getParticipantId();
        }

        /**
         * Returns null for a null or empty name without touching GolfRound. Example: participants
         * [Aki(id1), Bo(id2), Aki(id3)] and the name "Aki" give the id3 entry. That is the last
         * one, because the scan runs from the end.
         */
        public static Participant findParticipantByName(String participantName) {
            if(participantName == null || participantName.isEmpty()) {return null; }

            List<Participant> participantList = GolfRound.sharedInstance().getLeaderboardInfo().getParticipantList();

            // duyệt ngược, lấy participant cuối cùng trùng tên
            for(int i = participantList.size() - 1; i >= 0; --i){
                Participant participant = participantList.get(i);
                String name = participant.getName();
                if (participantName.equals(name)){
                    return participant;
                }
            }

            return null;
        }

        /**
         * Dựa vào trường participantId của class này trả về participantId
         * Nếu trường participantId trống thì sẽ query từ golfRound + truyền vào trường participantId rồi mới trả về
         * @return participantId
         */
        public String resolveParticipantId() {
            // A cached id is returned without any lookup.
            if (!participantId.isEmpty()) { return participantId; }

            String id = "";
            Participant participant = findParticipantByName(name);
            if(participant != null) {
                id = participant.getParticipantId();
                // Only a non-empty id is cached, so an item with no match tries the lookup again
                // on the next call and returns "" each time.
                if (!id.isEmpty()){
                    this.participantId = id;
                }
            }
            return id;
        }

        /**
         *
         * @return true nếu có tên và topLabel trống
         */
        public boolean isPendingAdd() {
            return !name.isEmpty() && topLabel.isEmpty();
        }


        @NonNull
        @Override
        public String toString() {
            return "MemberItem(id:" + participantId + ", bottom:" + name + ", top:" + topLabel + ")";
        }
    }


    /**
     * Hiện phần member đã add, ẩn phần edit và phần lỗi
     */
    public final void showAddedState() {
        this.addedContainer.setVisibility(View.VISIBLE);
        this.editContainer.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.GONE);
    }

    /**
     * Hiện phần edit, ẩn phần lỗi
     */
    public final void showEditState() {
        // The added container is hidden as well, so the added and edit parts are never shown
        // together in any of the three states.
        this.addedContainer.setVisibility(View.GONE);
        this.editContainer.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.GONE);
    }

    /**
     * Hiện phần edit kèm phần lỗi
     */
    public final void showErrorState() {
        this.addedContainer.setVisibility(View.GONE);
        this.editContainer.setVisibility(View.VISIBLE);
        this.errorContainer.setVisibility(View.VISIBLE);
    }
}
