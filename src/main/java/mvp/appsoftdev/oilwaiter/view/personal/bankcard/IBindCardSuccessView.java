/*
 * Declares no methods of its own; only the inherited IBaseListener members apply.
 */
package mvp.appsoftdev.oilwaiter.view.personal.bankcard;

import com.common.base.IBaseListener;

public interface IBindCardSuccessView extends IBaseListener {
}
