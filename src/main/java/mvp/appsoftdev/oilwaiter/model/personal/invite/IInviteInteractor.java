/*
 * Declares no methods; InviteInteractor implements it without adding behaviour.
 */
package mvp.appsoftdev.oilwaiter.model.personal.invite;

public interface IInviteInteractor {
}
