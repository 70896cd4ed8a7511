/*
 * Holds one row's coefficients as a singly linked list threaded through the parallel arrays vars,
 * values and nextIndices. Each insert increments the variable's usageInRowCount and calls
 * addToRow(row). Each removal decrements the count and, on request, calls removeFromRow. Variable
 * ids are mapped back to objects through system.indexedVariables. Every lookup, including the
 * index-based getters, walks from head and stops after currentSize nodes. The fields tail and full
 * pick the slot for the next insert.
 */
package solver;

import java.util.Arrays;


/**
 * Row variables kept as a linked list over parallel arrays, ordered by
 * variable id. Slots freed by removals are reused before the arrays grow.
 */
public final class ArrayLinkedVariables implements LinearRow.RowVariables
{
    /**
     * The row is passed to addToRow and removeFromRow, so each variable can track the rows that
     * use it.
     */
    public final LinearRow row;
    /**
     * Its indexedVariables array turns stored ids back into SolverVariable objects for
     * getVariable, clear and toString.
     */
    public final Cache system;

    /**
     * Counts the linked entries and bounds every walk, so stale links past the end are never
     * followed.
     */
    public int currentSize = 0;
    /**
     * Capacity doubles on each growth: 8, 16, 32 and so on.
     */
    public int currentCapacity = 8;

    /**
     * remove marks a freed slot with -1; slots that have never been used still hold 0.
     */
    public int[] vars = new int[currentCapacity];
    public int[] nextIndices = new int[currentCapacity];
    public float[] values = new float[currentCapacity];

    /**
     * A head of -1 means the row is empty.
     */
    public int head = -1;
    /**
     * While not full, tail is the last slot handed out. Once full, it is the slot to try for
     * reuse, which remove sets to the slot it frees.
     */
    public int tail = -1;
    public boolean full = false;

    public ArrayLinkedVariables(LinearRow linearRow, Cache cache)
    {
        row = linearRow;
        system = cache;
    }

    /**
     * Sets a variable to the given value. This function will remove the
     * variable if the value is zero. If the value is non-zero, then it will
     * add (or set) the specified values.
     */
    @Override
    public final void setVariable(SolverVariable variable, float value)
    {
        // Only an exact zero removes the variable here, unlike the 0.001 threshold used by
        // addVariable.
        if(value == 0)
        {
            remove(variable, true);
            return;
        }

        // In an empty row the new node always takes slot 0.
        if(head == -1)
        {
            head = 0;
            values[0] = value;
            vars[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            currentSize++;
            if(!full)
            {
                tail++;

                if(tail >= vars.length)
                {
                    full = true;
                    tail = vars.length - 1;
                }
            }

            return;
        }

        int current = head;
        int previous = -1;
        // The walk records previous as the last node whose id is smaller than the new one. For
        // example, with ids 2→5→9, inserting 7 leaves previous at 5, and the list becomes 2→5→7→9.
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(vars[current] == variable.id)
            {
                values[current] = value;
                return;
            }
            if(vars[current] < variable.id)
            {
                previous = current;
            }

            current = nextIndices[current];
        }

        // Next slot after the tail, or the freed tail slot once the arrays have filled
        int binIndex = tail;
        if(full)
        {
            // If the freed tail slot has already been reused, a value past the end forces the
            // search or growth below.
            if(vars[tail] != -1)
            {
                binIndex = vars.length;
            }
        }
        else
        {
            binIndex = tail + 1;
        }

        // The scan takes the first slot marked -1, but only when fewer entries are linked than
        // there are slots.
        if(binIndex >= vars.length && currentSize < vars.length)
        {
            for(int i = 0; i < vars.length; i++)
            {
                if (vars[i] == -1)
                {
                    binIndex = i;
                    break;
                }
            }
        }

        // For example, when all 8 slots are taken, the arrays are copied to length 16, the node
        // goes into slot 8, tail becomes 7, and tail is then incremented to 8 below.
        if(binIndex >= vars.length)
        {
            binIndex = vars.length;
            currentCapacity *= 2;
            full = false;
            tail = binIndex - 1;
            values = Arrays.copyOf(values, currentCapacity);
            vars = Arrays.copyOf(vars, currentCapacity);
            nextIndices = Arrays.copyOf(nextIndices, currentCapacity);
        }

        vars[binIndex] = variable.id;
        values[binIndex] = value;

        // Splicing after previous keeps ids in ascending order, and a node with no smaller id
        // becomes the new head.
        if(previous != -1)
        {
            nextIndices[binIndex] = nextIndices[previous];
            nextIndices[previous] = binIndex;
        }
        else
        {
            nextIndices[binIndex] = head;
            head = binIndex;
        }

        variable.usageInRowCount++;
        variable.addToRow(row);

        currentSize++;
        if(!full)
        {
            tail++;
        }
        // full is set as soon as every slot holds a linked entry.
        if(currentSize >= vars.length)
        {
            full = true;
        }

        if(tail >= vars.length)
        {
            full = true;
            tail = vars.length - 1;
        }
    }

    @Override
    public int getSize()
    {
        return currentSize;
    }

    @Override
    public float updateFromRow(LinearRow self, boolean removeFromDefinition)
    {
        // Substitutes self's definition for self.variable in this row. It takes this row's
        // coefficient c of that variable, removes the variable, and adds c times each of self's
        // coefficients. For example, 2x with x defined as 3y−z becomes 6y−2z. If x is absent, c is
        // 0, so every addition falls under the threshold and is ignored.
        float value = getVariableValue(self.variable);
        remove(self.variable, removeFromDefinition);
        LinearRow.RowVariables definition = self.variables;
        int size = definition.getSize();
        for(int i = 0; i < size; i++)
        {
            SolverVariable v = definition.getVariable(i);
            float amount = definition.getVariableValue(v) * value;
            this.addVariable(v, amount, removeFromDefinition);
        }

        return value;
    }

    @Override
    public void clear()
    {
        // Each variable is detached with removeFromRow, but usageInRowCount is not changed. The
        // arrays are not wiped; setting currentSize to 0 makes the old links unreachable.
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            SolverVariable v = ((SolverVariable[]) system.indexedVariables)[vars[current]];
            if(v != null)
            {
                v.removeFromRow(row);
            }
            current = nextIndices[current];
        }
        head = -1;
        tail = -1;
        full = false;
        currentSize = 0;
    }

    /**
     * Remove a value from the row
     */
    @Override
    public float remove(SolverVariable variable, boolean removeFromDefinition)
    {
        // Returns the removed coefficient, or 0 if the variable is absent. The flag only decides
        // whether removeFromRow is called; the usage count is decremented either way.
        if(head == -1)
        {
            return 0;
        }

        int current = head;
        int previous = -1;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(vars[current] == variable.id)
            {
                if(current == head)
                {
                    head = nextIndices[current];
                }
                else
                {
                    nextIndices[previous] = nextIndices[current];
                }

                if(removeFromDefinition)
                {
                    variable.removeFromRow(row);
                }

                variable.usageInRowCount--;
                currentSize--;
                // Marking the slot -1 makes it available to the free-slot scan in setVariable and
                // addVariable.
                vars[current] = -1;
                if(full)
                {
                    // Once the arrays are full, the next insert tries this slot first through
                    // tail.
                    tail = current;
                }

                // The coefficient is still in values because only vars is overwritten.
                return values[current];
            }

            previous = current;
            current = nextIndices[current];
        }
        return 0;
    }

    @Override
    public SolverVariable getVariable(int index)
    {
        // The index counts positions in list order, which is ascending id, not array slots. An
        // index outside the list returns null.
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(i == index)
            {
                return ((SolverVariable[]) system.indexedVariables)[vars[current]];
            }
            current = nextIndices[current];
        }
        return null;
    }

    @Override
    public float getVariableValue(SolverVariable variable)
    {
        // An absent variable reads as 0, the same as a zero coefficient.
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(vars[current] == variable.id)
            {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }

    @Override
    public void invert()
    {
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            values[current] *= -1;
            current = nextIndices[current];
        }
    }

    @Override
    public float getValueAt(int i)
    {
        // Like getVariable, i is a position in list order, and an index outside the list gives 0.
        int current = head;
        for(int index = 0; current != -1 && index < currentSize; index++)
        {
            if(index == i)
            {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }

    /**
     * Return whether this variable exists in the row
     */
    @Override
    public boolean contains(SolverVariable variable)
    {
        if(head == -1)
        {
            return false;
        }

        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(vars[current] == variable.id)
            {
                return true;
            }
            current = nextIndices[current];
        }
        return false;
    }

    /**
     * Divide the variables in the row by a value
     */
    @Override
    public void divideByAmount(float amount)
    {
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            values[current] /= amount;
            current = nextIndices[current];
        }
    }

    /**
     * Add a value to a variable in the row, inserting the variable if needed.
     * Values within 0.001 of zero are ignored, and a variable whose value
     * ends up that close to zero is unlinked from the row.
     *
     * @param variable variable to be added
     * @param value    value associated with the variable
     * @param removeFromDefinition whether to also detach the row from a variable that gets unlinked
     */
    @Override
    public void addVariable(SolverVariable variable, float value, boolean removeFromDefinition)
    {
        // For example, adding 0.0005 does nothing and inserts nothing.
        if(value > -0.001F && value < 0.001F)
        {
            return;
        }

        if(head == -1)
        {
            head = 0;
            values[0] = value;
            vars[0] = variable.id;
            nextIndices[0] = -1;
            variable.usageInRowCount++;
            variable.addToRow(row);
            currentSize++;
            if(!full)
            {
                tail++;

                if(tail >= vars.length)
                {
                    full = true;
                    tail = vars.length - 1;
                }
            }

            return;
        }

        int current = head;
        int previous = -1;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            if(vars[current] == variable.id)
            {
                // For example, 0.5 plus -0.4996 leaves 0.0004, which falls within the threshold,
                // so the entry is unlinked.
                values[current] += value;

                if(values[current] > -0.001F
                        && values[current] < 0.001F)
                {
                    values[current] = 0;
                    if(current == head)
                    {
                        head = nextIndices[current];
                    }
                    else
                    {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if(removeFromDefinition)
                    {
                        variable.removeFromRow(row);
                    }

                    if(full)
                    {
                        tail = current;
                    }
                    variable.usageInRowCount--;
                    currentSize--;
                }
                return;
            }
            // As in setVariable, previous ends on the last node with a smaller id, which keeps the
            // list sorted after insertion.
            if(vars[current] < variable.id)
            {
                previous = current;
            }

            current = nextIndices[current];
        }

        // Next slot after the tail, or the freed tail slot once the arrays have filled
        int binIndex = tail;
        if(full)
        {
            if(vars[tail] != -1)
            {
                binIndex = vars.length;
            }
        }
        else
        {
            binIndex = tail + 1;
        }

        if(binIndex >= vars.length && currentSize < vars.length)
        {
            for(int i = 0; i < vars.length; i++)
            {
                if(vars[i] == -1)
                {
                    binIndex = i;
                    break;
                }
            }
        }

        // Growth works as in setVariable: the arrays double in size and the new node takes the
        // first new slot.
        if(binIndex >= vars.length)
        {
            binIndex = vars.length;
            currentCapacity *= 2;
            full = false;
            tail = binIndex - 1;
            values = Arrays.copyOf(values, currentCapacity);
            vars = Arrays.copyOf(vars, currentCapacity);
            nextIndices = Arrays.copyOf(nextIndices, currentCapacity);
        }

        vars[binIndex] = variable.id;
        values[binIndex] = value;

        if(previous != -1)
        {
            nextIndices[binIndex] = nextIndices[previous];
            nextIndices[previous] = binIndex;
        }
        else
        {
            nextIndices[binIndex] = head;
            head = binIndex;
        }

        variable.usageInRowCount++;
        variable.addToRow(row);

        currentSize++;
        if(!full)
        {
            tail++;
        }
        if(tail >= vars.length)
        {
            full = true;
            tail = vars.length - 1;
        }
    }

    @Override
    public String toString()
    {
        // Each entry is printed as " -> value : variable" in list order.
        String result = "";
        int current = head;
        for(int i = 0; current != -1 && i < currentSize; i++)
        {
            result += " -> ";
            result += values[current] + " : ";
            result += ((SolverVariable[]) system.indexedVariables)[vars[current]];
            current = nextIndices[current];
        }
        return result;
    }
}
