/*
 * Declares the one method a generated component uses to inject a BaseActivity.
 */
package app.drasator;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;

public interface ActivityInjector {
  void inject(BaseActivity activity);
}
