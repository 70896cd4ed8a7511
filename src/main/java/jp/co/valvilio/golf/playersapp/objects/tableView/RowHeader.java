/*
 * A Cell built from a course name and a ScoreHistory, both passed straight to Cell.
 */
package jp.co.valvilio.golf.playersapp.objects.tableView;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

public class RowHeader extends Cell{

    public RowHeader(String courseName, ScoreHistory content) {
        super(courseName, content);
    }


}
