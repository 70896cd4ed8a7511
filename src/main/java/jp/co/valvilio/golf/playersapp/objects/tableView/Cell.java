/*
 * Immutable pair of a string id and an untyped value. A table adapter can look cells up by id and
 * render whatever data holds.
 */
package jp.co.valvilio.golf.playersapp.objects.tableView;

/**
 * One cell of the score history table: its id ("column-row" for body cells, the type or course name
 * for headers) and the value it shows.
 */
public class Cell {

    private final String id;
    /**
     * Typed as Object, so readers must cast or call toString to match what the builder stored.
     */
    private final Object data;

    public Cell(String id, Object data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Object getData() {
        return data;
    }
}
