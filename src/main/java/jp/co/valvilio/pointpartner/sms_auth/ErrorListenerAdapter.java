/*
 * Bridges Volley's error callback to a ResponseListener, passing the VolleyError unchanged to
 * onError so the flow can classify it.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import com.android.volley.VolleyError;

final class ErrorListenerAdapter implements com.android.volley.Response.ErrorListener {
  private SmsAuthCallbacks.ResponseListener listener;

  ErrorListenerAdapter(SmsAuthCallbacks.ResponseListener listener) { this.listener = listener; }

  @Override
  public void onErrorResponse(VolleyError volleyError) { listener.onError(volleyError); }
}
