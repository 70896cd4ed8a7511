/*
 * Comparator that orders LandmarkDistance entries by where their name appears in "BackCenterFront
 * ", giving Back (index 0) before Center (4) before Front (10), with every mode using the same
 * rule. A name that is not found gives -1 and sorts ahead of Back.
 */
package app.gps.elevation;

import java.util.Comparator;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class ShotTargetComparator implements Comparator {
    public final int mode;
    public final GpsCourseFragment owner;

    public ShotTargetComparator(GpsCourseFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: {
                GpsCourseFragment.LandmarkDistance r1 = (GpsCourseFragment.LandmarkDistance) o1;
                GpsCourseFragment.LandmarkDistance r2 = (GpsCourseFragment.LandmarkDistance) o2;
                owner.getClass();
                // indexOf matches substrings, so any name that occurs inside the string sorts by
                // its start position; the indices are small, so the subtraction cannot overflow.
                return "BackCenterFront ".indexOf(r1.name) - "BackCenterFront ".indexOf(r2.name);
            }
            default: {
                GpsCourseFragment.LandmarkDistance r1 = (GpsCourseFragment.LandmarkDistance) o1;
                GpsCourseFragment.LandmarkDistance r2 = (GpsCourseFragment.LandmarkDistance) o2;
                owner.getClass();
                return "BackCenterFront ".indexOf(r1.name) - "BackCenterFront ".indexOf(r2.name);
            }
        }
    }
}
