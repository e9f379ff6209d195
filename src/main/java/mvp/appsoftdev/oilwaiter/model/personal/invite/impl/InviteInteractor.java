/*
 * Empty implementation of IInviteInteractor, with no state or behaviour.
 */
package mvp.appsoftdev.oilwaiter.model.personal.invite.impl;

import mvp.appsoftdev.oilwaiter.model.personal.invite.IInviteInteractor;

public class InviteInteractor implements IInviteInteractor {
}
