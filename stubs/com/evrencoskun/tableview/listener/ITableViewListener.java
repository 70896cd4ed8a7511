// Stand-in for evrencoskun TableView (ITableViewListener): the listener that a table view keeps; the code implements none of its callbacks.
package com.evrencoskun.tableview.listener;

public interface ITableViewListener {
}
