/*
 * Maps a data position to its section's title. Which positions are valid, and what an unknown one
 * gives, is left to the implementer.
 */
package app.common;

/**
 * A list whose entries fall into titled sections: gives the title of the section that the entry
 * at a position of the data belongs to.
 */
public interface SectionTitleProvider {
    String getSectionTitle(int position);
}
