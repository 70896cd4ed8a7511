// Stand-in for androidx.constraintlayout.core.ArrayRow (ConstraintLayout's solver), as the app's copy of its ArrayLinkedVariables names it: one row of the linear system, a variable defined by a constant and a sum of variables times coefficients.
package solver;

/**
 * Only the defined variable and its terms are kept; the real ArrayRow also holds the row's
 * constant value.
 */
public class LinearRow {
    /** The terms of a row: variables with their coefficients. */
    public interface RowVariables {
        void setVariable(SolverVariable variable, float value);

        int getSize();

        float updateFromRow(LinearRow definition, boolean removeFromDefinition);

        void clear();

        float remove(SolverVariable variable, boolean removeFromDefinition);

        SolverVariable getVariable(int index);

        float getVariableValue(SolverVariable variable);

        void invert();

        float getValueAt(int index);

        boolean contains(SolverVariable variable);

        void divideByAmount(float amount);

        void addVariable(SolverVariable variable, float value, boolean removeFromDefinition);
    }

    /** The variable that this row defines, or null. */
    public SolverVariable variable;
    /** The row's terms; set by whoever builds the row. */
    public RowVariables variables;
}
