// Stand-in for Smart Lock (com.google.android.gms.auth.api.credentials.CredentialsApi): with no Play services account store, a request finds no saved sign-in and a save is not kept.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * Declares only request and save, while the library's interface also has delete, disableAutoSignIn
 * and getHintPickerIntent.
 */
public interface CredentialsApi {

    PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request);

    PendingResult<Status> save(GoogleApiClient client, Credential credential);

    /** The credentials API of a client that never reaches an account store. */
    final class NoStore implements CredentialsApi {

        @Override
        public PendingResult<CredentialRequestResult> request(GoogleApiClient client, CredentialRequest request) {
            RequestResult result = new RequestResult(client);
            // Always fails with SIGN_IN_REQUIRED and a null credential, where the library may
            // answer a saved credential or RESOLUTION_REQUIRED for a picker.
            result.setResult(result.createFailedResult(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
            return result;
        }

        @Override
        public PendingResult<Status> save(GoogleApiClient client, Credential credential) {
            SaveResult result = new SaveResult(client);
            result.setResult(new Status(CommonStatusCodes.API_NOT_CONNECTED));
            return result;
        }

        private static final class RequestResult extends BasePendingResult<CredentialRequestResult> {
            RequestResult(GoogleApiClient client) {
                super(client);
            }

            @Override
            protected CredentialRequestResult createFailedResult(final Status status) {
                return new CredentialRequestResult() {
                    @Override
                    public Credential getCredential() {
                        return null;
                    }

                    @Override
                    public Status getStatus() {
                        return status;
                    }
                };
            }
        }

        private static final class SaveResult extends BasePendingResult<Status> {
            SaveResult(GoogleApiClient client) {
                super(client);
            }

            @Override
            protected Status createFailedResult(Status status) {
                return status;
            }
        }
    }
}
