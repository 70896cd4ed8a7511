// Stand-in for androidx.constraintlayout.core.Cache (ConstraintLayout's solver): the solver's variables, indexed by their id.
package solver;

/**
 * Unlike the real Cache, this stub keeps no pools of rows or variables.
 */
public class Cache {
    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
