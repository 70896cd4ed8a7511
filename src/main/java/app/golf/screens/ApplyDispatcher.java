/*
 * Implements one Function whose behaviour depends on an integer kind fixed at construction. The
 * owner is cast to whatever type that kind expects, so a mismatched kind and owner pair fails with
 * a ClassCastException when apply runs. Kind 0 copies a user response into the home fragment and
 * returns the response status. Any other kind tests a teebox against the green and teebox already
 * chosen in the activity's selection.
 */
package app.golf.screens;

import functions.Function;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;

public final class ApplyDispatcher implements Function {

    public final int kind;
    public final Object owner;

    public ApplyDispatcher(final int kind, final Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object apply(Object param) throws Exception {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0 -> {
                HomeFragment fragment = (HomeFragment) owner;
                UserResponse response = (UserResponse) param;
                // Only a successful response overwrites the fragment's user info. A failed one
                // leaves it untouched, but its false status is still returned.
                if (response.getStatus()) {
                    fragment.userInfo.setUserInfo(response.getUser());
                }
                return response.getStatus();
            }
            default -> {
                RakZenraViaActivity activity = (RakZenraViaActivity) owner;
                Teebox teebox = (Teebox) param;
                androidx.viewpager2.widget.d_2 selection = activity.teeboxGreenSelection;
                // A missing selection, or one where either check fails, throws instead of
                // returning false. Callers must be ready for an exception here, not just a
                // negative match.
                if (selection == null || !selection.d() || !activity.teeboxGreenSelection.e()) {
                    throw new Exception("innerDuple is null or green/teebox NOT selected");
                }
                String greenId = activity.teeboxGreenSelection.a();
                String teeboxName = activity.teeboxGreenSelection.c();
                // Both fields are compared ignoring case, so a selection of "Blue"/"g1" matches a
                // teebox named "BLUE" on green "G1". A null getter on the teebox gives false
                // rather than an exception.
                return greenId.equalsIgnoreCase(teebox.getGreenId()) && teeboxName.equalsIgnoreCase(teebox.getTeeboxName());
            }
        }
    }

}
