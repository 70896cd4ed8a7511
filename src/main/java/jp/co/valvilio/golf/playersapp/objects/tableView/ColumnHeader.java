/*
 * A Cell built from a type and a text content, adding nothing else.
 */
package jp.co.valvilio.golf.playersapp.objects.tableView;

public class ColumnHeader extends Cell {

    public ColumnHeader(String type, String content) {
        super(type, content);
    }

}
