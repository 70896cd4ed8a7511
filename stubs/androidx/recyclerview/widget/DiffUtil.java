// Stand-in for androidx.recyclerview (DiffUtil): diffs two lists by their longest common subsequence and reports the inserts, removals and changes.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {

    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    /**
     * Moves are never detected: a moved item comes out as one removal and one insertion, and
     * onMoved is never called. The library's calculateDiff(Callback) does detect moves. Every old
     * item is also compared with every new one, so the order of updates can differ from the
     * library's.
     */
    public static DiffResult calculateDiff(Callback cb) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        // lcs[i][j]: the longest common subsequence of the first i old and the first j new items.
        int[][] lcs = new int[n + 1][m + 1];
        boolean[][] same = new boolean[n + 1][m + 1];
        for (int i = 1; i <= n; i++) {
            for (int j = 1; j <= m; j++) {
                same[i][j] = cb.areItemsTheSame(i - 1, j - 1);
                lcs[i][j] = same[i][j] ? lcs[i - 1][j - 1] + 1 : Math.max(lcs[i - 1][j], lcs[i][j - 1]);
            }
        }
        // Walked from the ends of both lists, so that each step's position is still right when
        // the steps are dispatched in this order.
        List<int[]> steps = new ArrayList<>();
        int i = n, j = m;
        while (i > 0 || j > 0) {
            if (i > 0 && j > 0 && same[i][j] && lcs[i][j] == lcs[i - 1][j - 1] + 1) {
                steps.add(new int[]{DiffResult.MATCH, i - 1, j - 1});
                i--;
                j--;
            } else if (j > 0 && (i == 0 || lcs[i][j - 1] >= lcs[i - 1][j])) {
                steps.add(new int[]{DiffResult.INSERT, i, j - 1});
                j--;
            } else {
                steps.add(new int[]{DiffResult.REMOVE, i - 1, j});
                i--;
            }
        }
        return new DiffResult(cb, steps);
    }

    public static class DiffResult {
        static final int MATCH = 0;
        static final int INSERT = 1;
        static final int REMOVE = 2;

        private final Callback mCallback;
        private final List<int[]> mSteps;

        DiffResult(Callback callback, List<int[]> steps) {
            mCallback = callback;
            mSteps = steps;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }

        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            // Runs of the same kind of update are joined into one call.
            int type = -1, start = 0, count = 0;
            Object payload = null;
            for (int[] step : mSteps) {
                int kind = step[0];
                if (kind == MATCH) {
                    if (mCallback.areContentsTheSame(step[1], step[2])) {
                        continue;
                    }
                    Object p = mCallback.getChangePayload(step[1], step[2]);
                    int pos = step[1];
                    if (type == MATCH && pos + 1 == start && (p == null ? payload == null : p.equals(payload))) {
                        start = pos;
                        count++;
                        continue;
                    }
                    flush(updateCallback, type, start, count, payload);
                    type = MATCH;
                    start = pos;
                    count = 1;
                    payload = p;
                } else if (kind == INSERT) {
                    int pos = step[1];
                    if (type == INSERT && pos == start) {
                        count++;
                        continue;
                    }
                    flush(updateCallback, type, start, count, payload);
                    type = INSERT;
                    start = pos;
                    count = 1;
                } else {
                    int pos = step[1];
                    if (type == REMOVE && pos + 1 == start) {
                        start = pos;
                        count++;
                        continue;
                    }
                    flush(updateCallback, type, start, count, payload);
                    type = REMOVE;
                    start = pos;
                    count = 1;
                }
            }
            flush(updateCallback, type, start, count, payload);
        }

        private static void flush(ListUpdateCallback cb, int type, int start, int count, Object payload) {
            if (type == MATCH) {
                cb.onChanged(start, count, payload);
            } else if (type == INSERT) {
                cb.onInserted(start, count);
            } else if (type == REMOVE) {
                cb.onRemoved(start, count);
            }
        }
    }
}
