package app.playcore.ipc;

import java.io.IOException;
import java.io.InputStream;

/**
 * View over a window of another source, with both ends clamped into the source's bounds.
 */
public final class SubRangeSource extends RangeSource {

    /**
     * 用于从指定的分片数据创建一个视图
     * @param source 分片数据
     * @param offset 偏移起始位置
     * @param length 长度
     */
    public SubRangeSource(com.google.android.play.core.assetpacks.v_2 source, long offset, long length) {
        this.source = source;
        // Clamping the end as well keeps length() within the source, for example offset 90 and
        // length 50 on a 100-byte source gives start 90 and end 100.
        start = clampOffset(offset);
        end = clampOffset(start + length);
    }

    @Override
    public final long length() {
        return end - start;
    }

    @Override
    public final InputStream openRange(long offset, long length) throws IOException {
        // 起始位置为视图开头加上 offset 参数
        long startClamped = clampOffset(start + offset);
        // The end is clamped to the view's end, so a request cannot run past the view's window.
        long endClamped = Math.min(end, clampOffset(length + startClamped));
        return source.openRange(startClamped, endClamped - startClamped);
    }

    @Override
    public final void close() throws IOException {

    }

    /**
     * Maps any offset into the range 0 to source.length(), for example -5 becomes 0 and 150 on a
     * 100-byte source becomes 100.
     */
    public final long clampOffset(long offset) {
        if (offset < 0) {
          return 0;
        }
        return offset > source.length() ? source.length() : offset;
    }

    public final RangeSource source;
    public final long start;
    public final long end;
}
