/*
 * An RxJava Consumer that passes a fetched list of club names to the captured GpsCourseFragment's
 * club picker. Every kind takes this path.
 */
package cb;

import java.util.List;

import io.reactivex.functions.Consumer;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

/**
 * Consumer group; kind picks the body and target is the captured screen.
 */
public final class d0_2 implements Consumer {
    public final int kind;
    public final Object target;

    public d0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            default: {
                // Kind 2: a guest's default clubs were fetched; they are offered in the club
                // picker.
                ((GpsCourseFragment) target).showClubPicker((List<String>) o);
                return;
            }
        }
    }
}
