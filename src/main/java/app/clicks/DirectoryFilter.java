/*
 * Each kind matches names against a regex built from a prefix, one or more digits and "json".
 * Every kind other than 1 uses the error_log_ prefix.
 */
package app.clicks;

import java.io.File;
import java.io.FilenameFilter;

/**
 * File name filter group for the instrument report directory; kind picks which report files are
 * kept.
 */
public final class DirectoryFilter implements FilenameFilter {
    public final int kind;

    public DirectoryFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // matches must fit the whole name, so "error_log_5.json.tmp" and "error_log_.json" are
        // both rejected.
        switch (kind) {
            case 1:
                // Crash shield logs, e.g. "shield_log_1700000000.json".
                return name.matches(String.format("^%s[0-9]+.json$", "shield_log_"));
            default:
                // Kind 2: error reports, e.g. "error_log_1700000000.json".
                return name.matches(String.format("^%s[0-9]+.json$", "error_log_"));
        }
    }
}
