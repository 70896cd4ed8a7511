package app.weldanor;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorTableModel;
import jp.co.valvilio.golf.playersapp.objects.tableView.Cell;
import jp.co.valvilio.golf.playersapp.objects.tableView.ColumnHeader;
import jp.co.valvilio.golf.playersapp.objects.tableView.RowHeader;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/* Adapts table model to table view */
public final class ScoreTableAdapter extends AbstractTableAdapter<
        ColumnHeader, RowHeader, Cell> {
    /**
     * Keeps the context and the table model passed to the constructor; both are final.
     */
    public final Context context;
    public final WeldaNorTableModel presenter;

    public ScoreTableAdapter(Context context, WeldaNorTableModel presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Looks up the cell container and text view once, when the holder is created.
     */
    public static final class CellViewHolder extends AbstractViewHolder {
        public final LinearLayout cellContainer;
        public final TextView cellData;

        public CellViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null if the inflated layout lacks these IDs, leaving the fields
            // null.
            this.cellContainer = itemView.findViewById(R.id.cell_container);
            this.cellData = itemView.findViewById(R.id.cell_data);
        }
    }

    /**
     * Holds the column header container and text looked up from the header layout.
     */
    public static final class ColumnHeaderViewHolder extends AbstractViewHolder {
        public final LinearLayout columnHeaderContainer;
        public final TextView columnHeaderText;

        public ColumnHeaderViewHolder(View itemView) {
            super(itemView);
            this.columnHeaderContainer = itemView.findViewById(R.id.column_header_container);
            this.columnHeaderText = itemView.findViewById(R.id.column_header_textView);
        }
    }

    // widgets of row header
    public static final class RowHeaderViewHolder extends AbstractViewHolder {
        public final TextView rowHeaderText;
        public final TextView dateLabel;
        public final View rowRoot;

        /**
         * The row layout must provide row_header_textView, dateLabel and row_root.
         */
        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            rowHeaderText = itemView.findViewById(R.id.row_header_textView);
            dateLabel = itemView.findViewById(R.id.dateLabel);
            rowRoot = itemView.findViewById(R.id.row_root);
        }
    }
}
