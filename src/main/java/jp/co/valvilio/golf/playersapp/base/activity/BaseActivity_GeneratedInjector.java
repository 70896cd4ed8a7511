package jp.co.valvilio.golf.playersapp.base.activity;

/**
 * What an activity component does for BaseActivity and its subclasses: fill their @Inject fields.
 */
public interface BaseActivity_GeneratedInjector {
    void injectBaseActivity(BaseActivity baseActivity);
}
