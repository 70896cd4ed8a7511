/*
 * Holds the Unicode blocks treated as wide. A character is tested by looking up
 * Character.UnicodeBlock.of(c) and checking whether the set contains it. Ideographs in CJK
 * Extension B and later are not in the set.
 */
package app.common;

import java.util.HashSet;

/**
 * The Unicode blocks of Japanese text (kana, kanji, full-width forms and CJK punctuation), whose
 * characters are drawn twice as wide as Latin ones; the home screen gives titles holding any of
 * them a shorter limit.
 */
public final class UnicodeBlockSet extends HashSet<Character.UnicodeBlock> {

    /**
     * The blocks are filled once in the constructor; the set can still be changed later, since
     * HashSet's methods stay open.
     */
    public UnicodeBlockSet() {
        add(Character.UnicodeBlock.HIRAGANA);
        add(Character.UnicodeBlock.KATAKANA);
        add(Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS);
        add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
        add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A);
        add(Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS);
        add(Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION);
        add(Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS);
    }
}
