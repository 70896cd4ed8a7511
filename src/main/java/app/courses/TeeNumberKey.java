/*
 * A sort key that turns a teebox's tee number string into an int; a non-numeric tee number makes
 * parseInt throw NumberFormatException.
 */
package app.courses;

import java.util.function.ToIntFunction;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;

public final class TeeNumberKey implements ToIntFunction<Teebox>
{
    @Override
    public int applyAsInt(Teebox t)
    {
        return Integer.parseInt(t.getTeeNumber());
    }
}
