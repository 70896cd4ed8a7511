// Stand-in for androidx.constraintlayout.core.SolverVariable (ConstraintLayout's solver): a variable of the linear system, with the rows that use it.
package solver;

import java.util.ArrayList;

/**
 * The real class also keeps a name, a computed value, strengths and a type.
 */
public class SolverVariable {
    public int id = -1;
    /** How many rows hold this variable. */
    public int usageInRowCount;
    private final ArrayList<LinearRow> clientRows = new ArrayList<>();

    public final void addToRow(LinearRow row) {
        if (!clientRows.contains(row)) {
            clientRows.add(row);
        }
    }

    public final void removeFromRow(LinearRow row) {
        clientRows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
