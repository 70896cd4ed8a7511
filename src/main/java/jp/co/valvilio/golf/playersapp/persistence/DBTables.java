/*
 * Groups four subclasses of game model types. Each adds the id of the round it belongs to, and
 * some also add a hole number or a player id. Their copy constructors build the base part through
 * the superclass constructor and then set the extra fields. Their no-argument constructors leave
 * the round id at 0.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import androidx.datastore.preferences.protobuf.i_2;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;
import jp.co.valvilio.golf.playersapp.objects.roundPersistence.BasicHoleInfo;

public class DBTables {
    public static class TableScore extends ScoreInfo {
        private int hole;
        private long roundId;

        public int getHole() {
            return hole;
        }

        public long getRoundId() {
            return roundId;
        }

        public void setHole(int hole) {
            this.hole = hole;
        }

        public void setRoundId(long roundId) {
            this.roundId = roundId;
        }

        public TableScore() {

        }

        /**
         * super(scoreInfo) builds the score part from the given one; the hole number is passed
         * separately and is not read from scoreInfo.
         */
        public TableScore(ScoreInfo scoreInfo, long _roundId, int playerHole) {
            super(scoreInfo);
            roundId = _roundId;
            hole = playerHole;
        }
    }


    public static class TableHole extends BasicHoleInfo {
        /**
         * Named round_id, unlike roundId in the sibling classes, and its accessors follow that
         * spelling.
         */
        private long round_id;

        /**
         * Runs BasicHoleInfo's no-argument constructor, so the hole number starts at -1 and the
         * par, handicap and locations are non-null.
         */
        public TableHole() {

        }

        public long getRound_id() {
            return round_id;
        }

        public void setRound_id(long round_id) {
            this.round_id = round_id;
        }

        /**
         * Goes through BasicHoleInfo(HoleInfo), so distance is not taken from holeInfo and stays
         * 0.0.
         */
        public TableHole(HoleInfo holeInfo, long roundId) {
            super(holeInfo);
            this.round_id = roundId;
        }
    }

    public static class TableShot extends Shot {
        private long roundId;

        public long getRoundId() {
            return roundId;
        }

        public void setRoundId(long roundId) {
            this.roundId = roundId;
        }

        public TableShot() {

        }

        public TableShot(Shot shot, long _roundId){
            super(shot);
            roundId = _roundId;
        }
    }

    public static class TablePlayer extends Player {
        /**
         * Starts as "" so a TablePlayer made with the no-argument constructor has a non-null id.
         */
        private String playerId = "";
        private long roundId;

        public String getPlayerId() {
            return playerId;
        }

        public long getRoundId() {
            return roundId;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public void setRoundId(long roundId) {
            this.roundId = roundId;
        }

        public TablePlayer() {

        }

        public TablePlayer(Player player, long _roundId) {
            super(player);
            // The player id is whatever i_2.e returns for the given player.
            playerId = i_2.e(player);
            roundId = _roundId;
        }
    }

}
