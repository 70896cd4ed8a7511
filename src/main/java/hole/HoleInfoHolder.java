/*
 * Mutable holder for one HoleInfo; it stays null until setHoleInfo is called, and the public field
 * can also be set directly.
 */
package hole;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;

/**
 * The hole whose map the course map shows now.
 */
public final class HoleInfoHolder {

    public HoleInfo holeInfo;

    public HoleInfo getHoleInfo() {
        return holeInfo;
    }

    public void setHoleInfo(HoleInfo holeInfo) {
        this.holeInfo = holeInfo;
    }
}
