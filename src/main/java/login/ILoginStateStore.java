package login;

/**
 * Store of the login state: the logged in user id and whether the user is logged in.
 */
public interface ILoginStateStore {
}
