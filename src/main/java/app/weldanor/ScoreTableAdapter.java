/*
 * Feeds a score table view. Each create method inflates its header, cell or corner layout without
 * attaching it to the parent, since the table's recycler attaches it. Each bind method writes the
 * model's data into the holder's text views. Row headers carry a whole ScoreHistory, from which
 * the date and facility name are shown, and view holders look up their views once by ID when
 * created.
 */
package app.weldanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DateFormatter;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.WeldaNorTableModel;
import jp.co.valvilio.golf.playersapp.objects.tableView.Cell;
import jp.co.valvilio.golf.playersapp.objects.tableView.ColumnHeader;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.tableView.RowHeader;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

/* Adapts table model to table view */
public final class ScoreTableAdapter extends AbstractTableAdapter<
        ColumnHeader, RowHeader, Cell> {
    /**
     * Supplies the inflater for every create method.
     */
    public final Context context;
    public final WeldaNorTableModel presenter;

    public ScoreTableAdapter(Context context, WeldaNorTableModel presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        // Passing false keeps the inflated view detached while its layout parameters are still
        // taken from the parent.
        return new CellViewHolder(LayoutInflater.from(context).inflate(R.layout.table_view_cell_layout, parent, false));
    }

    /**
     * Shows the cell's text (one stat of one round).
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, Cell cellItemModel, int columnPosition, int rowPosition) {
        ((CellViewHolder) holder).cellData.setText(String.valueOf(cellItemModel.getData()));
    }

    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        return new ColumnHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.table_view_column_header_layout, parent, false));
    }

    /**
     * Shows the stat's title.
     */
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeader columnHeaderItemModel, int columnPosition) {
        ((ColumnHeaderViewHolder) holder).columnHeaderText.setText(String.valueOf(columnHeaderItemModel.getData()));
    }

    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RowHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.table_view_row_header_layout, parent, false));
    }

    /**
     * Shows the round's date and course.
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeader rowHeaderItemModel, int rowPosition) {
        RowHeaderViewHolder rowHolder = (RowHeaderViewHolder) holder;
        // Row header data must be a ScoreHistory, or the cast throws ClassCastException.
        ScoreHistory round = (ScoreHistory) rowHeaderItemModel.getData();
        rowHolder.dateLabel.setText(DateFormatter.format(round.getDate()));
        // A round with no course shows an empty facility name instead of failing.
        rowHolder.rowHeaderText.setText(round.getCourse() != null ? round.getCourse().getFacilityName() : "");
    }

    @Override
    public View onCreateCornerView(ViewGroup parent) {
        // The corner view has no holder or bind step, so its content comes from the layout alone.
        return LayoutInflater.from(context).inflate(R.layout.table_view_corner_layout, parent, false);
    }

    public static final class CellViewHolder extends AbstractViewHolder {
        public final LinearLayout cellContainer;
        public final TextView cellData;

        public CellViewHolder(View itemView) {
            super(itemView);
            // Each ID must exist in the cell layout, otherwise findViewById returns null and
            // binding fails with a NullPointerException.
            this.cellContainer = itemView.findViewById(R.id.cell_container);
            this.cellData = itemView.findViewById(R.id.cell_data);
        }
    }

    public static final class ColumnHeaderViewHolder extends AbstractViewHolder {
        public final LinearLayout columnHeaderContainer;
        public final TextView columnHeaderText;

        public ColumnHeaderViewHolder(View itemView) {
            super(itemView);
            // The same holds here: both IDs must be present in the column header layout.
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
         * dateLabel and rowHeaderText are filled on bind, while rowRoot is only looked up here.
         */
        public RowHeaderViewHolder(View itemView) {
            super(itemView);
            rowHeaderText = itemView.findViewById(R.id.row_header_textView);
            dateLabel = itemView.findViewById(R.id.dateLabel);
            rowRoot = itemView.findViewById(R.id.row_root);
        }
    }
}
