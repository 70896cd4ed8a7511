/*
 * Playing order positions, each with a fixed int code: UnSet is 0, and Honor through Fourth are 1
 * to 4. fromValue turns a code back into a position, and any code it does not match, such as 0, 5
 * or -1, gives UnSet.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

public enum Order {

    UnSet(0),
    Honor (1),
    Second (2),
    Third (3),
    Fourth (4);

    public final int value;

    Order (int value) {
        this.value = value;
    }

    public static Order fromValue(int value) {
        if (value == Order.Honor.value)
            return Order.Honor;
        else if (value == Order.Second.value)
            return Order.Second;
        else if (value == Order.Third.value)
            return Order.Third;
        else if (value == Order.Fourth.value)
            return Order.Fourth;
        else
            return Order.UnSet;
    }
}
