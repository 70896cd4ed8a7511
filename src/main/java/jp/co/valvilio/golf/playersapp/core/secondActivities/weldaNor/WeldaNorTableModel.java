/*
 * Turns a list of ScoreHistory rounds into row headers and rows of text cells for the round table.
 * allRounds collects every loaded round, while displayedRounds is what the build methods render.
 * Both start as the activity's list, and the activity later replaces displayedRounds with a new
 * page and appends that page to allRounds.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistoryStats;
import jp.co.valvilio.golf.playersapp.objects.tableView.Cell;
import jp.co.valvilio.golf.playersapp.objects.tableView.RowHeader;

public final class WeldaNorTableModel {

    public final Context context;
    public final ArrayList<ScoreHistory> allRounds;
    public ArrayList<ScoreHistory> displayedRounds;

    /**
     * Both fields point at the caller's list object and hold no copy, so changes through either
     * field, or by the caller, show up in all three.
     */
    public WeldaNorTableModel(Context context, ArrayList<ScoreHistory> scoreHistories) {
        this.displayedRounds = scoreHistories;
        this.allRounds = scoreHistories;
        this.context = context;
    }

    public final ArrayList<RowHeader> buildRowHeaders() {

        ArrayList<RowHeader> rowHeaderList = new ArrayList<>();

        for (int i = 0; i < displayedRounds.size(); i++) {

            // The row id is the row index as a string, the same i used in that row's cell ids.
            RowHeader rowHeader = new RowHeader(String.valueOf(i), displayedRounds.get(i));
            rowHeaderList.add(rowHeader);
        }

        return rowHeaderList;
    }

    /**
     * Builds six cells per round with ids "j-i", so column 2 of row 5 is "2-5". Score, putts and
     * out-of-bounds are cast to int before printing, while fairway, GIR and bogey-on are printed
     * as returned. Rounds of type 1 show the minus placeholder in columns 2 to 5, and the putts
     * column shows it when putts are disabled.
     */
    public final ArrayList<List<Cell>> buildCellRows() {

        ArrayList<List<Cell>> cellList = new ArrayList<>();

        // Create Cells for each row
        // displayedRounds is the list of rounds to render
        for (int i = 0; i < displayedRounds.size(); i++) {

            ArrayList<Cell> cells = new ArrayList<>();
            ScoreHistory sh = displayedRounds.get(i);
            ScoreHistoryStats stats = displayedRounds.get(i).getStats();

            for (int j = 0; j < 6; j++) {

                String cellId = j + "-" + i;
                String text = "";

                switch (j) {

                    case 0:

                        text = String.valueOf((int) stats.getScore());
                        break;

                    case 1:

                        text = sh.isPuttsEnable() ? String.valueOf((int) stats.getPutts()) : context.getString(R.string.stats_penalties_minus);
                        break;

                    case 2:

                        text = sh.getRoundType() == 1 ? context.getString(R.string.stats_penalties_minus) : String.valueOf((int) stats.getOutOfBounds());
                        break;

                    case 3:

                        text = sh.getRoundType() == 1 ? context.getString(R.string.stats_penalties_minus) : String.valueOf(stats.getFairway());
                        break;

                    case 4:

                        text = sh.getRoundType() == 1 ? context.getString(R.string.stats_penalties_minus) : String.valueOf(stats.getGir());
                        break;

                    case 5:

                        text = sh.getRoundType() == 1 ? context.getString(R.string.stats_penalties_minus) : String.valueOf(stats.getBogeyOn());
                        break;
                }

                Cell cell = new Cell(cellId, text);
                cells.add(cell);
            }

            cellList.add(cells);
        }

        return cellList;
    }

    /**
     * Gives 0 when allRounds is null, since the constructor accepts a null list.
     */
    public final int getRoundCount() {

        return this.allRounds != null ? allRounds.size() : 0;
    }
}
